/*
 * Adds the language code "fa" to the enabled source languages preference when it is missing.
 */
package eu.kanade.tachiyomi

import eu.kanade.domain.source.service.SourcePreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

internal class EnsurePersianLanguageEnabled {
    suspend operator fun invoke() {
        val sourcePrefs = Injekt.get<SourcePreferences>()
        val langs = sourcePrefs.enabledLanguages.get()
        // The check skips the write when "fa" is already present, leaving the stored value
        // untouched.
        if ("fa" !in langs) {
            sourcePrefs.enabledLanguages.set(langs + "fa")
        }
    }
}
