package ir.garbenex.deeplink

/**
 * Navigation intents produced from deep links. Keeping them as plain values leaves the
 * parsing free of any navigation dependency.
 */
sealed interface DeepLinkAction {
    /** Open the manga with [slug]; [scrollToChapters] requests a scroll to its chapters. */
    data class OpenManga(val slug: String, val scrollToChapters: Boolean) : DeepLinkAction

    /**
     * Open the reader for [chapterId]. [pageIndex] is the page to open at (null = default);
     * [refresh] requests fresh pages before opening.
     */
    data class OpenChapter(val chapterId: Long, val pageIndex: Int?, val refresh: Boolean) : DeepLinkAction

    /** Open the article with [slug]. */
    data class OpenArticle(val slug: String) : DeepLinkAction

    /** Open search for [query]; [scope] picks which search surface is used. */
    data class OpenNewsSearch(val query: String, val scope: String) : DeepLinkAction

    /**
     * Switch to the Vote tab. [resultRoundId] selects a round whose result to show (null = just
     * open the tab); [scrollToQueue] requests a scroll to the queue.
     */
    data class OpenVote(val resultRoundId: Long?, val scrollToQueue: Boolean) : DeepLinkAction

    /** Switch to the Library tab; [translatingOnly] applies the translating filter. */
    data class ShowLibrary(val translatingOnly: Boolean) : DeepLinkAction

    /** Switch to the Browse tab; [status] is the status filter to apply (null = no filter). */
    data class ShowBrowse(val status: String?) : DeepLinkAction

    /** Switch to the News tab with an optional [segment] and [topic]. */
    data class ShowNews(val segment: String?, val topic: String?) : DeepLinkAction

    /**
     * Alerts screen. It takes no arguments, so every link that maps here yields the same single
     * instance.
     */
    data object PushAlerts : DeepLinkAction

    /**
     * Notification settings screen. It has no parameters, so matching links produce equal actions.
     */
    data object PushNotificationSettings : DeepLinkAction

    /**
     * Supporter wall. Unlike PushSupporter, it has no renew flag and always opens one fixed
     * screen.
     */
    data object PushSupporterWall : DeepLinkAction

    /** Open the supporter flow; [renew] selects the renew variant. */
    data class PushSupporter(val renew: Boolean) : DeepLinkAction

    /**
     * Update sheet. As an argument-free data object, repeated links to it compare equal.
     */
    data object ShowUpdateSheet : DeepLinkAction

    /** Return from a payment: [status] of the payment and the order reference [ref], if any. */
    data class PushBillingResult(val status: String, val ref: Long?) : DeepLinkAction
}
