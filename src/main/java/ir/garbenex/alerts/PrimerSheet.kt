package ir.garbenex.alerts

/**
 * Onboarding primer bottom sheets.
 */
sealed interface PrimerSheet {
    /** Categories guide. */
    data object Categories : PrimerSheet

    /** Follow primer for a manga, with its optional cover. */
    data class Follow(val mangaTitle: String, val coverUrl: String?) : PrimerSheet

    /** Settings steps guide. */
    data object SettingsSteps : PrimerSheet
}
