package ir.garbenex.deeplink

/** A parsed `garbenex://` destination. `null` means “not one of our deep links — ignore it”. */
sealed interface DeepLinkRoute {
    /** garbenex://news — optional segment and `?topic=` values. */
    data class News(val segment: String?, val topic: String?) : DeepLinkRoute

    /** garbenex://news/search — optional query and `?scope=news|articles|all`. */
    data class NewsSearch(val query: String, val scope: String) : DeepLinkRoute

    /** garbenex://article/{slug} */
    data class Article(val slug: String) : DeepLinkRoute

    /** garbenex://vote/current — optional `#queue`. */
    data class VoteCurrent(val showQueue: Boolean) : DeepLinkRoute

    /** garbenex://vote/{roundId}/result */
    data class VoteResult(val roundId: Long) : DeepLinkRoute

    /** garbenex://alerts */
    data object Alerts : DeepLinkRoute

    /** garbenex://settings/notifications */
    data object NotificationSettings : DeepLinkRoute

    /** garbenex://supporter — optional `?renew=1`. */
    data class Supporter(val renew: Boolean) : DeepLinkRoute

    /** garbenex://supporter/wall */
    data object SupporterWall : DeepLinkRoute

    /** garbenex://pay/result?status=…&ref=…  (also accepts billing/…) */
    data class BillingResult(val status: String, val ref: Long?) : DeepLinkRoute

    /** garbenex://read/{chapterId} — optional `?page=N` (1-based) and `?refresh=1`. */
    data class Read(val chapterId: Long, val page: Int?, val refresh: Boolean) : DeepLinkRoute

    /** garbenex://manga/{slug} — optional `#chapters`. */
    data class Manga(val slug: String, val chapters: Boolean) : DeepLinkRoute

    /** garbenex://library — optional `?filter=`. */
    data class Library(val filter: String?) : DeepLinkRoute

    /** garbenex://browse — optional `?status=`. */
    data class Browse(val status: String?) : DeepLinkRoute

    /** garbenex://update */
    data object Update : DeepLinkRoute

}
