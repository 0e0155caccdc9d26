package app.user

import androidx.lifecycle.MutableLiveData
import app.analytics.DeliverEvents
import ok.ChatViewModel
import app.config.AppPreferences
import app.core.ServiceLocator
import app.device3.DeviceParams
import app.events.LoginEvents
import app.params.CommonParams
import app.config3.SecureConfig
import app.state.SharedState
import app.storage.KeyValueStore
import app.storage.containsKey
import app.tasks.Logger2
import com.google.gson.Gson
import com.gardera.quizai.core.user.User
import com.gardera.quizai.core.user.UserInfoPreference
import com.gardera.quizai.data.network.model.OauthLoginRequest
import com.gardera.quizai.data.network.model.OauthLogoffRequest
import com.gardera.quizai.data.network.model.OauthLogoutRequest
import com.gardera.quizai.utils.StuckPointUtils
import com.tencent.mars.xlog.Log

/**
 * Holds login state and user info.
 *
 * [refreshUserInfo] fetches fresh data from the remote endpoint, persists it,
 * then updates in-memory state and observers.
 */
object UserManager {

    /**
     * Built on the first getUserLiveData call, so its starting value is whatever user is stored at
     * that moment.
     */
    private val userLiveData = lazy(UserLiveDataFactory)

    /**
     * In-memory LiveData for the current user.
     */
    fun getUserLiveData(): MutableLiveData<User?> {
        return userLiveData.value
    }

    /** Stored passport USS, or `""` when it cannot be read. */
    fun getPassportUss(): String? = runCatching {
        // Any read failure is turned into "", which isLoggedIn treats as logged out.
        KeyValueStore.getString(UserInfoPreference.KEY_PASSPORT_USS)
    }.getOrDefault("")

    /** Current user ID string, or `""` when not logged in. */
    fun getUserId(): String {
        // The !! relies on isLoggedIn having just found a stored user with uid > 0.
        return if (isLoggedIn()) getUser()!!.uid.toString() else ""
    }

    fun getUser(): User? {
        return try {
            val pref = UserInfoPreference.KEY_USER_INFO
            val key: String = KeyValueStore.getKey(pref)
            // A missing key yields the preference default rather than parsing anything.
            val value = if (KeyValueStore.getStore(pref.nameSpace).containsKey(key)) {
                val stringValue: String? =
                    KeyValueStore.getStore(pref.nameSpace).decodeString(key, null)
                ServiceLocator.gson.fromJson(stringValue, User::class.java)
            } else {
                pref.defaultValue
            }
            value as User?
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("UserManager","${e.message}\n${Unit}")
            // Corrupt or unparseable JSON gives null, the same as having no user.
            null
        }
    }

    /**
     * True when a non-blank USS is stored and the stored user has uid > 0.
     */
    fun isLoggedIn(): Boolean {
        val uss = getPassportUss() ?: ""
        // Both a non-blank USS and a stored user are required; either alone counts as logged out.
        if (uss.isBlank()) return false
        val user = getUser() ?: return false
        return user.uid > 0
    }

    /** Persists [uss] to the key-value store. Returns `true` on success. */
    fun setPassportUss(uss: String?): Boolean {
        val result = runCatching {
            val preference = UserInfoPreference.KEY_PASSPORT_USS
            val key = KeyValueStore.getKey(preference)
            KeyValueStore.getStore(preference.nameSpace).encode(key, uss)
            true
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            Logger2.logError("setUSS.error, ", e.message, "UserManager")
            return false
        }
        // Only reached without an exception, so this is always true here.
        return result.getOrDefault(false)
    }

    /**
     * Persists [user] JSON to the key-value store.
     * Pass `null` to remove the stored user. Returns `true` on success.
     */
    fun setUser(user: User?): Boolean {
        val result = runCatching {
            val preference = UserInfoPreference.KEY_USER_INFO
            if (user == null) {
                // Null removes the key outright instead of storing a JSON null.
                KeyValueStore.remove(preference)
            } else {
                val userJson: String = ServiceLocator.gson.toJson(user)
                val key: String = KeyValueStore.getKey(preference)
                KeyValueStore.getStore(preference.nameSpace).encode(key, userJson)
            }
            true
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            Logger2.logError("setUser.error, ", e.message, "UserManager")
            return false
        }
        return result.getOrDefault(false)
    }

    /** Calls remote logoff endpoint. On success, clears the local session. */
    suspend fun logoffAccount(): Pair<Int,String> {
        val uss = getPassportUss() ?: ""
        // With no stored USS there is nothing to log off, so no request is sent and (0, "") comes
        // back.
        if (uss.isEmpty()) return Pair(0, "")
        val request = OauthLogoffRequest(uss, "")
        val response = ServiceLocator.networkRepository.oauthLogoff(request)
        if (response?.success == true) {
            clearSession()
        }

        // -1 stands for no response at all.
        return Pair(response?.errNo ?: -1, response?.errMsg ?: "")
    }

    /** Clears stored USS and user info and resets the in-memory session state. */
    fun clearSession() {
        setUser(null)
        // USS is overwritten with "" rather than removed; isLoggedIn treats blank and absent
        // alike.
        setPassportUss("")
        getUserLiveData().postValue(null)
        SecureConfig.passportUss = ""
        SecureConfig.userId = ""
        SecureConfig.userName = ""

        // Rebuilt last, after every stored and in-memory field has been reset.
        CommonParams.update(DeviceParams.buildParams())
    }

    /**
     * Exchanges an OAuth [code] (the provider's token) of [oauthType] ("google") for a session,
     * persists credentials, and notifies observers.
     *
     * @return pair of (error code, error message). Returns `(0, "success")` on success.
     */
    suspend fun loginOauth(code: String, oauthType: String): Pair<Int, String?> {
        // login
        val loginRequest = OauthLoginRequest(code, oauthType, "")
        val loginResponse = ServiceLocator.networkRepository.oauthLogin(loginRequest)
        // data is only dereferenced once success is true; a null or blank session also counts as
        // failure, with -1 when there is no response.
        if (loginResponse?.success != true || loginResponse.data!!.session.isNullOrBlank()) {
            DeliverEvents.firebaseAnalytics

            DeliverEvents.logNlogStatEventAndError("LOGIN_OAUTH_ERROR")
            return Pair(loginResponse?.errNo ?: -1, loginResponse?.errMsg ?: "login error")
        }
        // persist uss
        if (!setPassportUss(loginResponse.data!!.session)) {
            DeliverEvents.firebaseAnalytics
            DeliverEvents.logNlogStatEventAndError("LOGIN_SET_USS_ERROR")
            return Pair(-1, "set uss error")
        }
        // get user info
        val getUserInfoResponse = ServiceLocator.networkRepository.userInfo(1)
        if (getUserInfoResponse?.success == true) {
            // persist user info
            val user = User(
                loginResponse.data!!.session,
                getUserInfoResponse.data!!.uid,
                getUserInfoResponse.data!!.uname,
                getUserInfoResponse.data!!.vipStatus,
                getUserInfoResponse.data!!.vipExpireAt,
                getUserInfoResponse.data!!.subStatus,
                getUserInfoResponse.data!!.score,
                getUserInfoResponse.data!!.vipCanMerge,
                getUserInfoResponse.data!!.registerTime,
                getUserInfoResponse.data!!.prizeVipExpireAt,
                isNewUser = getUserInfoResponse.data!!.isNewUser,
                hasFree = getUserInfoResponse.data!!.hasFree,
                freeLeftCnt = getUserInfoResponse.data!!.freeLeftCnt,
                stageId = getUserInfoResponse.data!!.stageId,
                origStageId = getUserInfoResponse.data!!.origStageId,
                laiCanExperiment = getUserInfoResponse.data!!.laiCanExperiment,
                quiz130DiscountStep = getUserInfoResponse.data!!.quiz130DiscountStep
            )
            if (setUser(user)) {
                val uss = loginResponse.data!!.session
                val userId = getUserInfoResponse.data!!.uid.toString()
                val uname = getUserInfoResponse.data!!.uname
                // Null or blank values are normalised to "" so SecureConfig never holds null.
                SecureConfig.passportUss = if (uss.isNullOrBlank()) "" else uss
                SecureConfig.userId = if (userId.isBlank()) "" else userId
                SecureConfig.userName = if (uname.isNullOrBlank()) "" else uname

                // Runs after the SecureConfig fields are set, so the params are rebuilt from the
                // new session values.
                CommonParams.update(DeviceParams.buildParams())
                SharedState.userData.postValue(user)
                ChatViewModel.loginState
                LoginEvents.loginSignal().postValue(1)
                getUserLiveData().postValue(user)
            } else {
                DeliverEvents.firebaseAnalytics
                DeliverEvents.logNlogStatEventAndError("LOGIN_SET_USER_INFO_ERROR")
                setPassportUss("")
                return Pair(-1, "set user info error")
            }
            // The new-user flag comes from the login response, not user info, and registration
            // events fire only once setUser has succeeded.
            if (loginResponse.data!!.isNewUser) {
                // 注册成功
                DeliverEvents.trackAppsFlyer("CompleteRegistration")
                DeliverEvents.trackFirebaseWithDefaults("CompleteRegistration")
                DeliverEvents.trackFacebookWithDefaults("CompleteRegistration")
            }
            return Pair(0, "success")
        } else {
            DeliverEvents.firebaseAnalytics
            DeliverEvents.logNlogStatEventAndError("LOGIN_GET_USER_INFO_ERROR")
            // Rolls back the USS persisted above; -2 marks a missing user-info response.
            setPassportUss("")
            return Pair(
                getUserInfoResponse?.errNo ?: -2,
                getUserInfoResponse?.errMsg ?: "get user info error"
            )
        }
    }

    /** Calls remote logout. Clears the local session only when the call succeeds. */
    suspend fun logout(): Boolean {
        val uss = getPassportUss() ?: ""
        // With no stored USS, no request is sent and logout counts as done.
        if (uss.isEmpty()) return true // no need to logout
        val appId = AppPreferences.appId
        val response = ServiceLocator.networkRepository.oauthLogout(OauthLogoutRequest(uss, appId, ""))
        val success = response?.success == true
        // On failure the local session is kept, so the user stays logged in.
        if (success) {
            clearSession()
        }
        return success
    }

    /**
     * Refreshes user info from the remote API and propagates it to observers.
     * Returns the refreshed user, or the current in-memory user if the request fails.
     */
    suspend fun refreshUserInfo(): User? {
        Log.e("UserManager","refreshUserInfo")

        val getUserInfoResponse = ServiceLocator.networkRepository.userInfo(0)
        Log.e("MainActivity", "refreshUserInfo:  getUserInfoResponse -> $getUserInfoResponse")
        return if (getUserInfoResponse?.success == true) {
            // The user-info response carries no session, so the USS is carried over from the
            // stored session, or "" when there is none.
            val user = User(
                getPassportUss() ?: "",
                getUserInfoResponse.data!!.uid,
                getUserInfoResponse.data!!.uname,
                getUserInfoResponse.data!!.vipStatus,
                getUserInfoResponse.data!!.vipExpireAt,
                getUserInfoResponse.data!!.subStatus,
                getUserInfoResponse.data!!.score,
                getUserInfoResponse.data!!.vipCanMerge,
                getUserInfoResponse.data!!.registerTime,
                getUserInfoResponse.data!!.prizeVipExpireAt,
                isNewUser = getUserInfoResponse.data!!.isNewUser,
                hasFree = getUserInfoResponse.data!!.hasFree,
                freeLeftCnt = getUserInfoResponse.data!!.freeLeftCnt,
                stageId = getUserInfoResponse.data!!.stageId,
                origStageId = getUserInfoResponse.data!!.origStageId,
                laiCanExperiment = getUserInfoResponse.data!!.laiCanExperiment,
                quiz130DiscountStep = getUserInfoResponse.data!!.quiz130DiscountStep
            )
            // Grade preferences are written before setUser, so they change even if persisting the
            // user fails.
            AppPreferences.selectGradeId = user.stageId
            AppPreferences.originGradeId = user.origStageId
            Log.e("UserManager", "refreshUserInfo Info.selectGradeId：${AppPreferences.selectGradeId}. Info.origStageId: ${AppPreferences.originGradeId}")
            if (setUser(user)) {
                AppPreferences.userInfoData = Gson().toJson(getUserInfoResponse.data)
                // Read before the holder is updated below; this is the same USS used to build the
                // user.
                val uss = user.uss ?: ""
                val userId = getUserInfoResponse.data!!.uid.toString()
                val uname = getUserInfoResponse.data!!.uname
                SecureConfig.passportUss = if (uss.isBlank()) "" else uss
                SecureConfig.userId = if (userId.isBlank()) "" else userId
                SecureConfig.userName = if (uname.isNullOrBlank()) "" else uname

                CommonParams.update(DeviceParams.buildParams())

                // Refresh stuck-limit status after user info is updated
                StuckPointUtils.refreshStuckLimitData()

                SharedState.userData.postValue(user)
                getUserLiveData().postValue(user)
                Log.e("UserManager", "refreshUserInfo success user=$user")
            } else {
                DeliverEvents.firebaseAnalytics
                DeliverEvents.logNlogStatEventAndError("REFRESH_USER_INFO_ERROR2")
            }
            // The built user is returned even when persisting it failed.
            user
        } else {
            DeliverEvents.firebaseAnalytics
            DeliverEvents.logNlogStatEventAndError(
                "REFRESH_USER_INFO_ERROR1",
                "errNo", getUserInfoResponse?.errNo.toString()
            )
            // On failure the current in-memory user is returned, which may be null.
            getUserLiveData().value
        }

    }
}
