/*
 * Holds the app's locale settings: an English fallback, the list of supported language tags, and a
 * mutable current locale that starts as English.
 */
package com.gardera.quizai.utils

import java.util.Locale

object LocaleConfig {
    val fallbackLocale: Locale = Locale.ENGLISH
    val localeList = listOf(
        "en",
        "zh-CN",
        "zh-HK",
        "vi",
        "id",
        "fr",
        "ru",
        "ar",
        "nl",
        "de",
        "es",
        "ms",
        "it",
        "pt",
        "ja",
        "ko"
    )
    var locale: Locale = Locale.ENGLISH
}
