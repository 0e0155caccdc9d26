/*
 * Keeps one app-wide bottom sheet for choosing the translation target language, along with the
 * logic that works out which language that is. Language names come from a comma-separated string
 * resource, and createMapping ties each name to a locale code by its position in that list. The
 * device's fallback locale picks the default name, and the English name is used when nothing
 * matches. show closes any open sheet, stores the preference, then sizes and builds the sheet; its
 * dismiss listener clears the reference and passes AppPreferences.translateTo to the caller. The
 * view and adapter read languageList and currentTranslateToLanguage and write back through
 * setTranslateToLanguage and close.
 */
package com.gardera.quizai.views.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardera.quizai.R
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.utils.LocaleConfig
import com.dradenor.nlog.statistics.Statistics
import app.AppContext
import app.config.ActivityTracker
import app.config.AppPreferences
import bottomsheet.DialogBuilder2

@SuppressLint("StaticFieldLeak")
object LanguageBottomSheetDialog {

    /**
     * Starts at 0 and is copied into every LinkItem that languageCardList builds, so it must be
     * set before that list is read.
     */
    var translateShortcutId: Int = 0
    /**
     * The sheet now on screen, or null when none is shown, so show and close can be called any
     * number of times.
     */
    private var dialog: BottomSheetDialog? = null
    
    private val TAG = "LanguageBottomSheetDialog"
    /**
     * Replaced by the localized "en" entry each time createMapping succeeds, so the literal only
     * holds until the first successful mapping.
     */
    private var englishLanguage: String = "English" // Default to English
    /**
     * Matches names purely by index, so the resource must list exactly this order. If it has fewer
     * than 31 entries, indexing throws and the catch returns an empty map while englishLanguage
     * stays unchanged, so every lookup then yields englishLanguage.
     */
    private fun createMapping(languages: List<String>): Map<String, String> {
        return try {
            // The order of languages in the list corresponds to the “values” entries in the XML file.
            val projectLanguageMap = mapOf(
                "af" to languages[0],
                "ar" to languages[1],
                "bn" to languages[2],
                "nl" to languages[3],
                "en" to languages[4],
                "fr" to languages[5],
                "de" to languages[6],
                "el" to languages[7],
                "is" to languages[8],
                "in" to languages[9],
                "it" to languages[10],
                "ja" to languages[11],
                "ko" to languages[12],
                "lv" to languages[13],
                "mr" to languages[14],
                "ne" to languages[15],
                "pl" to languages[16],
                "pa" to languages[17],
                "ru" to languages[18],
                "es" to languages[19],
                "sw" to languages[20],
                "zh-CN" to languages[21],
                "te" to languages[22],
                "th" to languages[23],
                "tr" to languages[24],
                "uk" to languages[25],
                "zh-HK" to languages[26],
                "ur" to languages[27],
                "cy" to languages[28],
                "vi" to languages[29],
                "ms" to languages[30],
            )
            // The "en" key is always in the literal above, so this reads languages[4].
            englishLanguage = projectLanguageMap["en"]!!
            projectLanguageMap
        } catch (e: Throwable) {
            e.toString()
            emptyMap()
        }
    }

    private val systemLanguage2: String
        get() = systemTranslateToLanguage

    private val systemTranslateToLanguage: String
        get() {
            // Chinese locales need the country to tell scripts apart: zh_CN gives "zh-CN", zh_TW
            // gives "zh-TW", which is then mapped to "zh-HK", and fr_FR gives just "fr". A code
            // missing from the map, such as "pt", falls back to englishLanguage.
            val languageCode = LocaleConfig.fallbackLocale.language.let {
                if (it == "zh") it + "-" + LocaleConfig.fallbackLocale.country else it
            }.let {
                if (it == "zh-TW") "zh-HK" else it
            }
            return translateLanguageMap[languageCode] ?: englishLanguage
        }

    /**
     * Rebuilt from resources on every access, so it follows locale changes; each access also
     * refreshes englishLanguage as a side effect.
     */
    private val translateLanguageMap: Map<String, String>
        get() {
            // .trim()是为了去语言名称多余的空格
            return createMapping(
                AppContext.context.resources.getString(R.string.translation_languageSelect).split(",").map { it.trim() }
            )
        }

    /**
     * Nulling the field makes a second close do nothing; dismissing fires the listener set in
     * show, which calls onClose.
     */
    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * An empty or blank preference means none is chosen yet, so the system language name is used.
     */
    val currentTranslateToLanguage: String
        get() = AppPreferences.translateTo.takeIf { it.isNotBlank() } ?: systemLanguage2

    /**
     * Keys use the same codes as createMapping, for example "zh-CN"; an unknown code gives the
     * English name.
     */
    fun getTranslateToLanguageByISO(languageCode: String) = translateLanguageMap[languageCode] ?: englishLanguage

    val languageCardList: List<MessageContent.LinkItem>
        get() {
            // Prefers the resumed activity's resources so the names follow that activity's
            // configuration, falling back to the application context.
            val languages = (ActivityTracker.getResumedActivity() ?: AppContext.context)
                .resources.getString(R.string.translation_languageSelect)
                .split(",")

            // Keeps at most the first three names: 31 entries give 3 cards, and 2 entries give 2.
            return if (languages.size >= 3) {
                languages.subList(0, 3).map {
                    MessageContent.LinkItem(translateShortcutId, it.trim())
                }
            } else {
                languages.map {
                    MessageContent.LinkItem(translateShortcutId, it.trim())
                }
            }
        }


    val languageList: List<String>
        get() {
            val list = ArrayList<String>()
            // .trim()是为了去除语言名称多余的空格
            val l = AppContext.context.resources.getString(R.string.translation_languageSelect).split(",")
                .map { it.trim() }
            list.addAll(l)
            // 将systemLanguage放到第一位,先移除已存在的位置
            list.remove(systemTranslateToLanguage)
            list.add(0, systemTranslateToLanguage)
            return list
        }

    fun setTranslateToLanguage(newLanguage: String) {
        // Blank values are ignored, so this path never clears the preference; each accepted value
        // also sends one statistics event.
        if (newLanguage.isNotBlank()) {
            AppPreferences.translateTo = newLanguage
            Statistics.onNlogStatEvent("GUC_019", "languagetype", newLanguage)
        }
    }

    fun show(activity: Activity, translateTo: String?, onClose: (language: String) -> Unit) {
        close()
        // An explicit language from the caller overrides the stored preference before the sheet is
        // built.
        if (!translateTo.isNullOrBlank()) {
            setTranslateToLanguage(translateTo)
        }
        // Seeds the preference on first use so that the highlight in the adapter and
        // currentTranslateToLanguage agree.
        if (AppPreferences.translateTo.isEmpty()) {
            setTranslateToLanguage(systemTranslateToLanguage)
        }
        // With no WindowManager the product is -1 * 0.88 = -0.88, which toInt turns into 0. A
        // 2400px real height gives 2112.
        val height = if (AppPreferences.isReady) {
            AppPreferences.scaleFactor
        } else {
            // 88% of the real screen height, -1 when no WindowManager is available
            ((AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.run {
                val size = Point()
                this.defaultDisplay.getRealSize(size)
                size.y
            } ?: -1) * 0.88
        }.toInt()

        dialog = DialogBuilder2().create(activity, height, height).apply {
            contentView = LanguageBottomSheetDialogView(activity)
            background = ContextCompat.getDrawable(AppContext.context, 2131231286)
            draggable()
            needDarken()
        }.build()
        // The identity check stops a listener from an older sheet clearing a newer one; onClose
        // gets the stored preference whether or not it changed.
        dialog?.setOnDismissListener {
            if (dialog === it) dialog = null
            onClose(AppPreferences.translateTo)
        }
    }
}
