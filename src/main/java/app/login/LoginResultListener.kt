/*
 * Observes the login result Intent and tells the callback 1 when both the uid and uss extras are
 * non-blank, and 2 otherwise, including for a null Intent. After each report it clears the saved
 * login result key and marks the login fragment as not showing.
 */
package app.login

import android.content.Intent

import androidx.lifecycle.Observer

import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.ui.login.LoginFragment

/**
 * @desc：登录回调监听
 */
class LoginResultListener(
  private val callback: (Int, Intent?) -> Unit,
  private val activity: NavigationActivity<*>
) : Observer<Intent?> {
  override fun onChanged(intent: Intent?) {
    if (intent != null) {
      val uid = intent.getStringExtra("uid") ?: ""
      val uss = intent.getStringExtra("uss") ?: ""
      val loginStatus =
        if (!uid.isBlank() && !uss.isBlank()) 1 else 2
      callback(loginStatus, intent)
    } else
      callback(2, null)
    activity.navController?.currentBackStackEntry?.savedStateHandle?.set<Any?>("LOGIN_NAV_RESULT_KEY", null)
    LoginFragment.isShowing = false
  }
}
