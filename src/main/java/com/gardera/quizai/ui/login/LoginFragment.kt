/*
 * Runs a Google sign-in screen: a tap starts the Play Services sign-in activity, onActivityResult
 * pulls the id token out of the result, and requestLogin sends it to UserManager.loginOauth on an
 * IO coroutine. On success it switches to the main thread, optionally hands the user's uid, name
 * and uss to the previous back-stack entry, and pops this screen. The needResult argument read in
 * onViewCreated decides whether a result is written at all, and onBackPressed clears that slot
 * when the user leaves without signing in. The signingIn flag is set when the sign-in activity
 * starts and reset when its result arrives, so repeated taps cannot start several sign-ins. The
 * footer line turns the privacy and terms labels into tappable AgreementSpan links.
 */
package com.gardera.quizai.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.user.UserManager
import app.analytics.DeliverEvents
import app.core.ServiceLocator
import app.fragment.base.BaseBindingFragment
import app.fragment.base.ObservableViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.gardera.quizai.R
import com.gardera.quizai.databinding.FragmentLoginBinding
import com.gardera.quizai.utils.MainThreadPoster
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import androidx.navigation.fragment.NavHostFragment
import bottomsheet.DialogBuilder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.login.AgreementSpan
import app.login.LoginService
import app.device4.DeviceIdProvider

class LoginFragment : BaseBindingFragment<FragmentLoginBinding>() {
    companion object {
        private const val TAG = "LoginFragment"
        private const val RC_SIGN_IN = 3000
        private const val LOGIN_NAV_RESULT_KEY = "LOGIN_NAV_RESULT_KEY"

        /**
         * Public mutable flag exposed to Java as a plain static field; nothing in this class reads
         * or writes it.
         */
        @JvmField
        var isShowing = false
    }

    private val loginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[LoginService::class.java]
    }
    override fun getLayoutId(): Int = R.layout.fragment_login
    override fun getViewModel(): ObservableViewModel = loginViewModel

    /**
     * Set from the navigation arguments in onViewCreated; when false, no result is written to the
     * previous entry on success or on back.
     */
    private var loginResultRequired = false
    private var signingIn = false
    private var googleSignInClient: GoogleSignInClient? = null
    private var loginJob: Job? = null
    private val dialogBuilder = DialogBuilder2()

    /**
     * Returns whatever isPhotoCropScreen() reports; clearing the pending result is only a side
     * effect and does not decide the return value.
     */
    fun onBackPressed(): Boolean {
        if (loginResultRequired) {
            // Clears the pending login result of the previous destination
            val backStackEntry = NavHostFragment.findNavController(this).previousBackStackEntry
            backStackEntry?.savedStateHandle?.set<Any>(LOGIN_NAV_RESULT_KEY, null)
        }
        return isPhotoCropScreen()
    }

    /**
     * Exceptions from cancelling are swallowed, so this can run from onDestroy without throwing.
     */
    private fun cancelLogin() {
        kotlin.runCatching {
            loginJob?.cancel()
            loginJob = null
        }
    }

    private fun showErrorToast(@StringRes id: Int) {
        // Posted to the main thread because requestLogin calls this from an IO coroutine; the
        // context check skips the toast if the fragment has been detached in the meantime.
        MainThreadPoster.post(0L) {
            context?.let { Toast.makeText(it, id, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives after the fragment is detached is dropped, since the code below
        // needs the ViewModel and the navigation controller.
        if (isAdded.not()) return
        Log.e(
            TAG,
            "onActivityResult.requestCode $requestCode, resultCode $resultCode"
        )
        DeliverEvents.logNlogStatEvent(
            "LOGIN_AUTH_RESULT",
            "requestCode", requestCode.toString(), "resultCode", resultCode.toString()
        )
        // Reset before the request code is checked, so any returning activity unlocks the sign-in
        // button, including a cancelled one.
        signingIn = false
        when (requestCode) {
            RC_SIGN_IN -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // Null when Play Services reports an ApiException, such as a cancelled or failed
                // sign-in, and also when the account comes back without an id token. Both cases
                // lead to the error toast below.
                val idToken: String? = try {
                    val account = task.getResult(ApiException::class.java)
                    account.idToken
                } catch (e: ApiException) {
                    Log.e(
                        TAG,
                        "signInResult:failed code=" + e.statusCode + " message=" + e.statusMessage + " status=" + e.status
                    )
                    DeliverEvents.logNlogStatEvent(
                        "LOGIN_GOOGLE_PLAY_ERROR", "reason",
                        "signInResult:failed code=" + e.statusCode + " message=" + e.statusMessage + " status=" + e.status
                    )
                    null
                }

                if (idToken != null) {
                    DeliverEvents.logNlogEvent("LOGIN_GOOGLE_PLAY_SUCCEED")
                    // Runs in the ViewModel's scope on IO, not in the view's lifecycle. The server
                    // takes the id token as the code and "google" as the OAuth type.
                    loginJob = loginViewModel.viewModelScope.launch(Dispatchers.IO) {
                        requestLogin(idToken, "google")
                    }
                } else {
                    showErrorToast(R.string.settingPage_loginNotOK)
                    DeliverEvents.logNlogStatEvent("LOGIN_GOOGLE_PLAY_ERROR", "reason", "token empty")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelLogin()
        Statistics.onNlogStatEvent("GUH_005")
    }


    /**
     * Must run off the main thread, because it waits for the network login. A code of 0 counts as
     * success and any other value as failure; on failure the screen stays open and only a toast
     * and stat event are produced.
     */
    suspend fun requestLogin(token: String, oauthType: String) {
        val (code, msg) = UserManager.loginOauth(token, oauthType)
        Log.e("LoginFragment", "code: $code, msg: $msg")
        if (code != 0) {
            showErrorToast(R.string.settingPage_loginNotOK)
            DeliverEvents.logNlogStatEvent("GUH_003", "loginStatus", "0")
        } else {
            DeliverEvents.trackAppsFlyer("loginSuccess")
            DeliverEvents.trackFirebaseWithDefaults("loginSuccess")
            DeliverEvents.trackFacebookWithDefaults("loginSuccess")
            DeliverEvents.logNlogStatEvent("GUH_003", "loginStatus", "1")
            withContext(Dispatchers.Main) {
                val navController = NavHostFragment.findNavController(this@LoginFragment)
                // Written before popBackStack so the previous destination finds the signed-in user
                // (uid, uname, uss, as DispatchTask 22 waits for them) when it becomes current again.
                if (loginResultRequired) {
                    val user = UserManager.getUser()
                    // Missing user fields become empty strings. If getUser() returns null, all
                    // three extras are "" rather than absent.
                    navController.previousBackStackEntry?.savedStateHandle?.set(LOGIN_NAV_RESULT_KEY, Intent()
                        .putExtra("uid", user?.uid?.toString() ?: "").putExtra("uname", user?.uname ?: "").putExtra("uss", user?.uss ?: ""))
                }
                navController.popBackStack()
            }
        }
    }

    /**
     * Keys are the localized labels, so the lookup in onViewCreated matches the text shown on
     * screen. If both labels translate to the same string, mapOf keeps only the terms entry.
     */
    private val agreementLinks: Map<String, String> = mapOf(
        ServiceLocator.appContext.getString(R.string.settingPage_appPrivacy) to "file:///android_asset/chat/userAgreement/index.html?ZybHideTitle=0&ZybScreenFull=1&CustomAppBar=0",
        ServiceLocator.appContext.getString(R.string.settingPage_appTerms) to "file:///android_asset/chat/useTerm/index.html?ZybHideTitle=0&ZybScreenFull=1&CustomAppBar=0",
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundleArgs = DeviceIdProvider.parseResultArgs(requireArguments())
        loginResultRequired = bundleArgs.needResult

        val text: String = ServiceLocator.appContext.getString(R.string.settingPage_appPrivacy) +
                " | " +
                ServiceLocator.appContext.getString(R.string.settingPage_appTerms)
        val spannableString = SpannableStringBuilder(text)

        // Links the first and the last occurrence of each label. With "Privacy | Privacy Terms",
        // "Privacy" gets spans at 0 and at 10; a label that occurs once gets a single span because
        // lastIndexOf equals indexOf.
        agreementLinks.forEach { (key, value) ->
            if (text.contains(key)) {
                val start: Int = text.indexOf(key)
                val end = start + key.length
                if (start >= 0) {
                    spannableString.setSpan(
                        AgreementSpan(this, value),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val startEnd: Int = text.lastIndexOf(key)
                val endEnd = startEnd + key.length
                if (startEnd != start && startEnd >= 0) {
                    spannableString.setSpan(
                        AgreementSpan(this, value),
                        startEnd, endEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        binding.userLoginBottomPrivacy.run {
            setText(spannableString)
            // LinkMovementMethod is what lets the ClickableSpan-style AgreementSpan receive taps;
            // without it the text would render but not respond.
            movementMethod = LinkMovementMethod.getInstance()
            setHighlightColor(Color.WHITE)
        }

        try {
            // The id token is requested for the web client id because that token is what
            // requestLogin sends to the server. Without requestIdToken, account.idToken would be
            // null and every sign-in would end in the error toast.
            val mGso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ServiceLocator.appContext.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

            val activity = navigationActivity
            // With no navigation activity, or if building the options throws, the client stays
            // null and the click handler only logs.
            if (activity != null) {
                googleSignInClient = GoogleSignIn.getClient(activity, mGso)
            }
        } catch (e: Exception) {
            Log.e(TAG, "build client error: " + e.message)
        }

        binding.userLoginGoogleArea.setOnClickListener {
            // signingIn blocks a second tap while the sign-in activity is open; it is cleared in
            // onActivityResult.
            if (googleSignInClient != null && !signingIn) {
                val signInIntent = googleSignInClient?.signInIntent
                try {
                    signingIn = true
                    startActivityForResult(signInIntent!!, RC_SIGN_IN)
                } catch (e: Exception) {
                    Log.e(TAG, "google sign in failed: $e")
                }
            } else {
                Log.e(TAG, "googleSignInClient == null ")
            }
        }

        Statistics.onNlogStatEvent(
            "GUH_001",
            "logfrom",
            bundleArgs.from?.ifBlank { "0" } ?: "0"
        )
    }

}
