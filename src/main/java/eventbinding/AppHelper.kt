/*
 * Helpers for status bar styling and camera mode lists. setMiuiDarkStatusBar and
 * setMeizuDarkStatusBar reach vendor-only window flags through reflection and report success as a
 * Boolean. applyStatusBarFlags builds the decor view's systemUiVisibility with addFlagIfSet, and
 * on a "v9" ROM it also calls the MIUI path, so the Meizu path can set both. getModeLabel turns
 * mode codes into labels, buildCameraModes uses those labels to build CameraModeData lists, and
 * indexOfMode and toModeArray read those lists back. statusBarHeightFix caches its result in the
 * shared statusBarHeight field.
 */
package eventbinding

import android.content.Context
import com.gardera.quizai.R
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.gardera.quizai.views.CameraModeData
import app.config.ActivityTracker
import app.core.ServiceLocator
import util.DensityUtil
import android.icu.util.ULocale
import app.device.ActivityHolder
import rom.RomInfo
import rom.RomVersion
import java.lang.reflect.Field
import java.util.Locale

object AppHelper {
    /**
     * A value of -1 means not yet computed, so statusBarHeightFix runs its lookup again; it also
     * sets -1 itself in one landscape case so that the next call recomputes.
     */
    @JvmField
    var statusBarHeight = -1

    @JvmField
    var darkModeFlags = 0

    @JvmStatic
    fun setMiuiDarkStatusBar(window: Window?): Boolean {
        var result = false
        if (window != null) {
            val clazz: Class<*> = window.javaClass
            try {
                val layoutParams =
                    Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                // The flag value is read from a static constant, so the object passed to getInt at
                // the next line is ignored.
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val m = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                // Passing the same value as both flag and mask changes only that bit in the
                // window's extra flags.
                m.invoke(window, darkModeFlag, darkModeFlag)
                // This is reached only if every reflective step succeeded; any exception leaves
                // the result false.
                result = true
            } catch (e: Exception) {
            }
        }
        return result
    }

    @JvmStatic
    fun setMeizuDarkStatusBar(window: Window?): Boolean {
        var result = false
        if (window != null) {
            // Light-status-bar flags are applied before the Meizu-specific bit, whether or not the
            // reflection below succeeds.
            applyStatusBarFlags(window)
            try {
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                // Both fields are declared on the framework class and may not be public, so access
                // is forced before reading or writing them.
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                // ORing keeps any Meizu bits that are already set and adds only the dark-icon bit.
                value = value or bit
                meizuFlags.setInt(lp, value)
                // Assigning the attributes back is what makes the window apply the changed flags.
                window.attributes = lp
                result = true
            } catch (e: Exception) {
            }
        }
        return result
    }

    // Starts from a light status bar and keeps the layout flags the decor view already has.
    @JvmStatic
    fun applyStatusBarFlags(window: Window) {
        var flags: Int = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        window.decorView.systemUiVisibility = flags
        // On this ROM version the MIUI flag is also set, so a call from setMeizuDarkStatusBar can
        // reach both vendor paths.
        if ("v9" == RomVersion.name) {
            setMiuiDarkStatusBar(window)
        }
    }

    @JvmStatic
    fun addFlagIfSet(window: Window, flags: Int, flag: Int): Int {
        // Every bit of flag must already be set; for example, if the decor view has
        // SYSTEM_UI_FLAG_FULLSCREEN, that flag is copied into the result, and otherwise flags
        // comes back unchanged.
        if ((window.decorView.systemUiVisibility and flag) == flag) {
            return flags or flag
        }
        return flags
    }

    @JvmStatic
    fun normalizeLocale(locale: Locale): String {
        // Likely subtags fill in the script that a bare locale implies, so a locale such as zh_TW
        // gives "Hant" even though the script was never stated.
        return ULocale.addLikelySubtags(ULocale.forLocale(locale)).script
    }

    @JvmStatic
    fun getModeLabel(mode: Int, holdOn: Boolean): Pair<String, Int> {
        var pair = Pair("", 0)
        // Strings come from the tracked main activity when there is one, otherwise from the
        // application context.
        val resources = (ActivityTracker.getMainActivity() ?: ServiceLocator.appContext).resources
        when (mode) {
            202 -> {
                // The second element of the pair is 0 in every branch; a mode with no branch
                // returns an empty label, which buildCameraModes uses to drop it.
                pair = Pair(resources.getString(2132017774), 0)
            }

            203 -> {
                pair = Pair(resources.getString(2132017773), 0)
            }

            205 -> {
                pair = Pair(resources.getString(2132017776), 0)
            }

            // With holdOn a second line is appended to the label
            210 -> {
                if (holdOn) pair = Pair(
                    resources.getString(2132018195) + "\n" + resources.getString(
                        2132018196
                    ), 0
                )
                else pair = Pair(resources.getString(2132018195), 0)
            }

            1000 -> {
                pair = Pair(resources.getString(2132017464), 0)
            }

            212 -> {
                if (holdOn) pair = Pair(
                    resources.getString(2132017911) + "\n" + resources.getString(
                        2132018196
                    ), 0
                )
                else pair = Pair(resources.getString(2132017911), 0)
            }

            213 -> {
                pair = Pair(resources.getString(2132017156), 0)
            }

            216 -> {
                pair = Pair(resources.getString(R.string.textbook_textbookEntry), 0)
            }

            -2005 -> {
                // This mode takes a fixed literal instead of a string resource, so it is not
                // localized.
                pair = Pair("\u626b\u63cf\u4e8c\u7ef4\u7801", 0)
            }

            -2004 -> {
                // The four negative codes from -2004 to -2001 all map to the same string resource.
                pair = Pair(resources.getString(2132017656), 0)
            }

            -2003 -> {
                pair = Pair(resources.getString(2132017656), 0)
            }

            -2002 -> {
                pair = Pair(resources.getString(2132017656), 0)
            }

            -2001 -> {
                pair = Pair(resources.getString(2132017656), 0)
            }
        }
        return pair
    }

    @JvmStatic
    fun indexOfMode(mode: Int, modes: MutableList<CameraModeData>?): Int {
        // A null or empty list, an absent mode and a match at the first position all return 0, so
        // a caller cannot tell these apart by the result.
        if (modes == null || modes.isEmpty()) {
            return 0
        }
        for (i in 0 until modes.size) {
            val cameraModeData = modes.get(i)
            if (cameraModeData.mode == mode) {
                return i
            }
        }
        return 0
    }

    @JvmStatic
    fun toModeArray(modes: MutableList<CameraModeData>?): IntArray {
        // Order is kept, so position i in the array matches position i in the list.
        if (modes == null || modes.isEmpty()) {
            return IntArray(0)
        }
        val result = IntArray(modes.size)
        for (i in 0 until modes.size) {
            result[i] = modes.get(i).mode
        }
        return result
    }

    @JvmStatic
    fun buildCameraModes(vararg modes: Int): ArrayList<CameraModeData> {
        // No arguments at all is rejected, but unknown modes are only skipped, so the result can
        // still be empty: buildCameraModes(202, 999) yields one entry, for 202.
        if (modes.size < 1) {
            throw IllegalArgumentException("input param modes length low 1")
        }
        val result = ArrayList<CameraModeData>()
        for (mode in modes) {
            // Labels are always built without the holdOn second line.
            val pair = getModeLabel(mode, false)
            if (!TextUtils.isEmpty(pair.first)) {
                result.add(CameraModeData(mode, pair.first))
            }
        }
        return result
    }

    @JvmStatic
    fun statusBarHeightFix(context: Context): Int {
        // The reflective lookup runs only while the cache holds -1; after that the stored pixel
        // value is returned directly.
        if (statusBarHeight == -1) {
            var dimenField: Field? = null
            var dimenClass: Any? = null
            var dimenObject: Any? = null
            try {
                // The platform's internal dimension class is loaded by name, and an instance is
                // made for the Field.get call below.
                dimenClass = Class.forName("com.android.internal.R\$dimen")
                dimenObject = dimenClass.newInstance()
                // The large-height resource is preferred when RomInfo asks for it; if that field
                // is missing, the standard status_bar_height field is used.
                if (RomInfo.useLargeStatusBar()) {
                    try {
                        val v9Field = dimenClass.getField("status_bar_height_large")
                        dimenField = v9Field
                    } catch (e_: Throwable) {
                        e_.printStackTrace()
                    }
                }
                if (dimenField == null) {
                    val field = dimenClass.getField("status_bar_height")
                    dimenField = field
                }
            } catch (e_: Throwable) {
                e_.printStackTrace()
            }
            if (dimenField != null && dimenObject != null) {
                try {
                    // The field holds a resource id, which is read through its string form and
                    // then resolved to pixels.
                    val sbHeight = java.lang.Integer.parseInt(dimenField[dimenObject].toString())
                    statusBarHeight = context.resources.getDimensionPixelSize(sbHeight)
                } catch (e_: Throwable) {
                    e_.printStackTrace()
                }
            }

            // On a special screen with a height above 25dp, excluding the readboy brand, landscape
            // clears the cache and reports 0, while portrait keeps the measured height.
            if (RomInfo.isSpecialScreen(context) && statusBarHeight > DensityUtil.dpToPx(context, 25f)
                && !ActivityHolder.isBrand("readboy")
            ) {
                if (DensityUtil.getDisplayMetrics().widthPixels > DensityUtil.getDisplayMetrics().heightPixels) {
                    statusBarHeight = -1
                    return 0
                }
            } else if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dpToPx(context, 25f)
            }
        }
        return statusBarHeight
    }
}
