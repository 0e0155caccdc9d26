/*
 * Passes a Google ID token to the fragment's login request, tagged with the "google" provider.
 */
package app.login

import com.gardera.quizai.ui.login.LoginFragment

/**
 * @desc：获取服务端登录信息
 */
suspend fun googleLoginCoroutine(loginFragment: LoginFragment, idToken: String){
  loginFragment.requestLogin(idToken, "google")
}
