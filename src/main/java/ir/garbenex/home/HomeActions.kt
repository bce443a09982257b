package ir.garbenex.home

import ir.garbenex.alerts.TeamNoteDto

/** Named click-throughs for the Home screen. */
data class HomeActions(
    val onSearch: () -> Unit,
    /** Re-reads whatever failed. */
    val onReload: () -> Unit,
    val onRetry: (Module<*>) -> Unit,
    val onOpenLink: (TeamNoteDto) -> Unit,
    val onSignIn: () -> Unit,
    val onDismissGuestCard: () -> Unit,
    val onContinue: (FeaturedManga) -> Unit,
    val onOpenLocalManga: (FollowedRow) -> Unit,
    val onOpenBackendManga: (BackendContinueRow) -> Unit,
    val onUpdates: () -> Unit,
    val onFullReleaseOpened: (FullTodayRow) -> Unit,
)
