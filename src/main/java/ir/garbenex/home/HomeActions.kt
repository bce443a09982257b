package ir.garbenex.home

import ir.garbenex.source.backend.BackendMangaList

/** Named click-throughs for the Home screen. */
data class HomeActions(
    val onSearch: () -> Unit,
    /** Re-reads whatever failed. */
    val onReload: () -> Unit,
    val onRetry: (HomeModuleKey) -> Unit,
    val onOpenLink: (String) -> Unit,
    val onSignIn: () -> Unit,
    val onDismissGuestCard: () -> Unit,
    val onContinue: (Long) -> Unit,
    val onOpenLocalManga: (Long) -> Unit,
    val onOpenBackendManga: (BackendMangaList) -> Unit,
    val onUpdates: () -> Unit,
    val onFullReleaseOpened: (Long) -> Unit,
)
