package app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatDelegate
import app.config.ActivityTracker
import app.config.AppPreferences
import app.device2.DeviceUtils
import com.gardera.quizai.utils.LocaleConfig
import java.util.Locale
import app.core.ServiceLocator
import app.startup.StartupInitializer
import app.push2.FirebasePushInitializer
import app.stream.StreamUtils
import com.google.firebase.FirebaseApp
import com.tencent.mmkv.MMKV

/**
 * The application. Its instance is also the app-wide context holder: [application] is set before
 * anything else runs in [onCreate].
 */
class AppContext : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        ServiceLocator.appContext = this
        DeviceUtils.application = this
        FirebaseApp.initializeApp(this)
        MMKV.initialize(this)
        // The language chosen in the app, applied by every activity in attachBaseContext.
        AppPreferences.localePrefs.takeIf { it.isNotEmpty() }?.let { LocaleConfig.locale = Locale.forLanguageTag(it) }
        registerActivityLifecycleCallbacks(ActivityTracker)
        // Push: the FCM token start-up; once set up, push clicks are opened (PushUtils).
        StreamUtils.callback = FirebasePushInitializer(0).also { it.initialize(this) }
        // Initializers are listed as <meta-data android:value="androidx.startup"/> of <application>.
        val metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        StartupInitializer.getInstance(this).discoverInitializers(metaData)
        // Starts the connectivity observer, which keeps networkState up to date from now on.
        AppPreferences.networkState
        AppCompatDelegate.setDefaultNightMode(AppPreferences.nightMode)
    }

    @SuppressLint("StaticFieldLeak")
    companion object {
        @JvmStatic
        lateinit var application: Application

        @JvmStatic
        val context: Context
            get() = application

        /** Advertising id, read once by StatisticsManagerInitializer under [adidLock]. */
        @JvmStatic
        var adid: String? = null

        @JvmField
        val adidLock = Any()

        @JvmStatic
        fun isDebuggable(): Boolean = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        @JvmStatic
        fun isDebugEnv(): Boolean = isDebuggable()

        /** The seed the antispam library keys the RC4 key on; with no antispam library there is none, so a plain constant. */
        @JvmStatic
        fun getKeySeed(): Long = 0L

        /** Display metrics of the application, cached by DeviceParams on first use. */
        @JvmStatic
        var displayMetrics: DisplayMetrics? = null

        /** Version name of the installed app. */
        @JvmStatic
        fun getSdkVersion(): String =
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""

        @JvmStatic
        fun isTestEnvironment(): Boolean = isDebuggable()
    }
}
