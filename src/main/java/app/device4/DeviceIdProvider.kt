/*
 * Supplies a stable device UUID along with several unrelated helpers. The Context constructor
 * fills the shared deviceUuid once per process, either from a stored file or from ANDROID_ID or a
 * random UUID, which it then writes back. getDeviceId caches the string form of that UUID. As a
 * Facebook callback the class sets the current Profile, and as a MessageSendCoroutine it reports
 * OAID info and SDK support. The companion parses navigation argument bundles and places the chat
 * message popup, keeping only a weak reference to it.
 */
package app.device4

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import android.widget.PopupWindow
import app.camera.PhotoCropFragmentArgs
import app.chat.BaseChatViewModel
import app.compat.MiscUtils
import app.compat.UpdateSimpleContinuation
import app.login.LoginFragmentArgs
import app.transaction.UploadRequest
import app.core.ServiceLocator
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.Utility
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.views.ChatMessageMenuPopup
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.statistics.Statistics
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.UUID
import org.json.JSONObject
import kotlin.Pair
import util.DensityUtil

class DeviceIdProvider : Utility.GraphMeRequestWithCacheCallback, MessageSendCoroutine {

    // Reuses a stored id, else derives one from ANDROID_ID and stores it
    constructor(context: Context) {
        // The check is repeated inside the lock so that two threads which both saw null do not
        // each derive and write an id; volatile lets the outer check see a finished value.
        if (deviceUuid == null) {
            synchronized(DeviceIdProvider::class.java) {
                if (deviceUuid == null) {
                    val store = UpdateSimpleContinuation.getInstance()
                    var androidId: String? = null
                    var str: String? = null
                    try {
                        // Any read failure leaves str null, which falls through to deriving a new
                        // id.
                        str = ActivityHolder.readText(store.file.absolutePath)
                    } catch (th: Throwable) {
                    }
                    val storedUuid = try {
                        // A file holding text that is not a UUID is treated like a missing file.
                        str?.let { UUID.fromString(it) }
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    if (storedUuid != null) {
                        deviceUuid = storedUuid
                    } else {
                        try {
                            androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                        } catch (th2: Throwable) {
                        }
                        try {
                            deviceUuid = if (androidId != null) {
                                // nameUUIDFromBytes gives a name-based UUID, so the same
                                // ANDROID_ID maps to the same id even if the file is lost.
                                UUID.nameUUIDFromBytes(androidId.toByteArray(charset("utf8")))
                            } else {
                                // Without an ANDROID_ID the id is random and lasts across runs
                                // only through the file written below.
                                UUID.randomUUID()
                            }
                        } catch (th3: Throwable) {
                        }
                        try {
                            val idStore = UpdateSimpleContinuation.getInstance()
                            // If UUID creation threw, deviceUuid is still null and !! throws; the
                            // catch swallows this, so nothing is written.
                            val str2 = deviceUuid!!.toString()
                            ActivityHolder.writeText(idStore.file, str2, false)
                        } catch (th4: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an instance without touching deviceUuid.
     */
    constructor()

    override fun getOaidInfo(context: Context): MergeGuestContinuation {
        return readOaidInfo(context)
    }

    override fun onFailure(exc: FacebookException?) {
        Log.e("Profile", "Got unexpected exception: $exc")
    }

    override fun isSupported(context: Context): Boolean {
        return isSdkEnabled(context)
    }

    override fun onSuccess(jsonObject: JSONObject?) {
        jsonObject ?: return
        // optString returns an empty string for a missing key, so missing name parts and link
        // reach Profile as empty values rather than null.
        val id = jsonObject.optString("id") ?: return
        val linkUri = jsonObject.optString("link")
        // The explicit null fallback means a missing picture yields a null Uri, unlike link.
        val picture = jsonObject.optString("profile_picture", null as String?)

        Profile(
            id,
            jsonObject.optString("first_name"),
            jsonObject.optString("middle_name"),
            jsonObject.optString("last_name"),
            jsonObject.optString("name"),
            if (linkUri != null) Uri.parse(linkUri) else null,
            if (picture != null) Uri.parse(picture) else null
        ).also {
            Profile.setCurrentProfile(it)
        }
    }

    private fun readOaidInfo(context: Context): MergeGuestContinuation {
        // version stays 0 when neither source yields an id.
        val oaidInfo = HomeFetchTask(0)
        oaidInfo.version = 0L
        try {
            val string = Settings.Global.getString(context.contentResolver, "pps_oaid")
            val string2 = Settings.Global.getString(context.contentResolver, "pps_track_limit")
            
            // Only a non-empty setting is used; pps_track_limit parses to true only for "true" in
            // any letter case, and version gets a fixed value.
            if (!TextUtils.isEmpty(string)) {
                oaidInfo.oaid = string
                oaidInfo.limitTracking = java.lang.Boolean.parseBoolean(string2)
                oaidInfo.version = 202003021704L
                return oaidInfo
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        
        // Falls back to the open device id service
        val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
            .setPackage("com.huawei.hwid")
        // A null result from the service query leaves oaid unset and version 0.
        val result = UploadRequest(context, intent, MiscUtils()).fetch() as android.util.Pair<String, Boolean>?
        
        if (result != null) {
            oaidInfo.oaid = result.first
            oaidInfo.limitTracking = result.second
            var oaidVersionCode = 0
            try {
                // version records the providing package's versionCode, or stays 0 if the lookup
                // throws.
                val pInfo = context.packageManager.getPackageInfo("com.huawei.hwid", 0)
                if (pInfo != null) {
                    oaidVersionCode = pInfo.versionCode
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            oaidInfo.version = oaidVersionCode.toLong()
        }
        return oaidInfo
    }

    companion object {
        @Volatile
        @JvmField
        var deviceUuid: UUID? = null

        /**
         * Stays empty until getDeviceId sees a non-null deviceUuid, and serves as that method's
         * cache check.
         */
        @JvmField
        var deviceUuidString: String = ""

        @JvmField
        val sdkChecker = FixDirtyDataContinuation(0)

        /**
         * Synchronized on the companion, so concurrent callers build the id once; if derivation
         * failed it returns an empty string and the next call retries.
         */
        @JvmStatic
        @Synchronized
        fun getDeviceId(context: Context): String? {
            if (!TextUtils.isEmpty(this.deviceUuidString)) {
                return this.deviceUuidString
            }
            // Constructed only for the side effect of filling deviceUuid.
            DeviceIdProvider(context)
            val uuid = deviceUuid
            if (uuid != null) {
                this.deviceUuidString = uuid.toString()
            }
            return this.deviceUuidString
        }

        @JvmStatic
        fun isSdkEnabled(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            // The result of get must be a Boolean, or the cast throws.
            return sdkChecker
                .get(context) as Boolean
        }

        @JvmStatic
        fun parseBundleArgs(bundle: Bundle): PhotoCropFragmentArgs {
            // Setting the class loader first lets values read from the bundle resolve against the
            // args' classes.
            bundle.classLoader = PhotoCropFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) && !Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A present key holding null is rejected just as a missing key is.
            val bundleArgument = bundle.get("bundle") as Bundle? ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            return PhotoCropFragmentArgs(bundleArgument)
        }

        @JvmStatic
        fun parseHomeDirectionArgs(bundle: Bundle): HomeDirectionFragmentArgs {
            bundle.classLoader = HomeDirectionFragmentArgs::class.java.classLoader
            // homeDirection is optional: a missing key gives args holding null rather than an
            // error.
            var homeDirection = if (bundle.containsKey("homeDirection")) {
                if (!Parcelable::class.java.isAssignableFrom(HomeDirectionArgs::class.java) && !Serializable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
                    throw UnsupportedOperationException(HomeDirectionArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("homeDirection") as HomeDirectionArgs?
            } else null

            return HomeDirectionFragmentArgs(homeDirection)
        }

        @JvmStatic
        fun parseResultArgs(bundle: Bundle): LoginFragmentArgs {
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            // Missing keys default to false and to an empty string; a present "from" key whose
            // value is not a String still yields null.
            val needResult = if (bundle.containsKey("needResult")) bundle.getBoolean("needResult") else false
            val from = if (bundle.containsKey("from")) bundle.getString("from") else ""
            return LoginFragmentArgs(needResult, from)
        }

        @JvmStatic
        fun dismissChatMenu() {
            // Dismisses the popup if it is still reachable, then drops the reference.
            val popup = ChatMessageMenuPopup.popupRef.get() as PopupWindow?
            popup?.dismiss()
            ChatMessageMenuPopup.popupRef.clear()
        }

        @JvmStatic
        fun showChatMessageMenu(context: Context, pos: Pair<Number, Number>, messageLocalId: String, chatWebView: CacheHybridWebView, chatViewModel: BaseChatViewModel, chatPageFrom: String) {
            var message: Message? = null
            var chatMessageMenuPopup: ChatMessageMenuPopup? = null
            val list = chatViewModel.messageManager.messageList
            // Walks from the end, so the latest message with that localId is found first; with no
            // match nothing is shown.
            val listIterator = list.listIterator(list.size)
            while (true) {
                if (!listIterator.hasPrevious()) break
                val previous = listIterator.previous()
                if (previous.localId == messageLocalId) {
                    message = previous
                    break
                }
            }
            if (message != null) {
                val menuPopup = ChatMessageMenuPopup(context, chatWebView, message, chatViewModel, chatPageFrom)
                val menuItems = menuPopup.menuItems
                if (menuItems.isNotEmpty()) {
                    menuPopup.contentView.measure(0, 0)
                    // Without a WindowManager, width is -1, which sends other people's messages to
                    // the centring branch below.
                    val windowManager = ActivityHolder.getContext().getSystemService("window") as WindowManager?
                    val width = if (windowManager == null) {
                        -1
                    } else {
                        val screenSize = Point()
                        windowManager.defaultDisplay.getRealSize(screenSize)
                        screenSize.x
                    }
                    // Estimated height is one 43dp row per item plus a quarter row; 3 items give
                    // 3.25 times the pixel size of 43dp.
                    val contentHeight = (menuItems.size + 0.25) * DensityUtil.dpToPx(ServiceLocator.getAppContext(), 43.0f)
                    val measuredWidth = menuPopup.contentView.measuredWidth
                    val number = pos.first as Number
                    val firstValue = number.toDouble()
                    val number2 = pos.second as Number
                    val secondValue = number2.toDouble()
                    // Own messages (isMine == 1) go left of x when the menu fits, so x 600 with
                    // width 300 gives 300. Others start at x when the menu fits the screen, else
                    // centre: a 1080 screen and 300 menu give 390.
                    val left: Number = if (message.isMine == 1) {
                        if (firstValue - measuredWidth >= 0.0) firstValue - measuredWidth else firstValue
                    } else {
                        if (firstValue + measuredWidth <= width) firstValue else (width - measuredWidth) / 2
                    }
                    // The menu opens above the touch point when the estimated height fits above
                    // it, otherwise 50 pixels below it.
                    val top = secondValue - contentHeight > 0.0
                    Log.e("ChatMessageMenuPop", "canShowUp: $top, top: $secondValue, contentHeight: $contentHeight")
                    val top2 = if (top) secondValue - contentHeight else secondValue + 50
                    Statistics.onNlogStatEvent("GUB_060", "chatPageFrom", chatPageFrom)
                    menuPopup.showAtLocation(chatWebView, 8388659, left.toInt(), top2.toInt())
                    chatMessageMenuPopup = menuPopup
                }
            }
            // Stores the popup that was shown, or null, so dismissChatMenu acts only on a live
            // popup without keeping it from collection.
            ChatMessageMenuPopup.popupRef = WeakReference(chatMessageMenuPopup)
        }
    }
}
