package eu.kanade.tachiyomi.util.system

import java.util.Locale

object LocaleHelper {

    /** The language's name in that language, for example "فارسی" for "fa". */
    fun getLocalizedDisplayName(lang: String?): String {
        if (lang == null) return ""
        val locale = Locale.forLanguageTag(lang)
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
