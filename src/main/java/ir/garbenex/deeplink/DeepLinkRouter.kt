package ir.garbenex.deeplink

import java.net.URLDecoder

/**
 * Pure parser for the in-app `garbenex://` deep-link grammar. The first path segment selects the
 * route; the remaining path segments, the `?` query parameters and the `#` fragment are read
 * separately. Anything not matching a [DeepLinkRoute] returns null.
 */
object DeepLinkRouter {
    /** Hosts recognised by [parse]. */
    private val KNOWN_HOSTS =
        setOf(
            "news", "article", "vote", "alerts", "settings", "supporter", "billing", "pay",
            "read", "manga", "library", "browse", "update",
        )

    /** Accepted values of the news search `scope` parameter. */
    val SEARCH_SCOPES = setOf("news", "articles", "all")

    /**
     * Leading and trailing whitespace is ignored, but the scheme must match exactly in lower case.
     */
    fun parse(raw: String): DeepLinkRoute? {
        val input = raw.trim()
        if (input.startsWith("garbenex://").not()) return null

        val bare = input.removePrefix("garbenex://")
        // Only the first '#' splits the string, and the fragment is never decoded, so #queue or
        // #chapters must match in exact lower case.
        val fragmentPresence = if (bare.contains('#')) bare.substringAfter('#') else ""
        val beforeFragment = bare.substringBefore('#')
        val queryParams =
            if (beforeFragment.contains('?')) {
                buildMap {
                    // Empty pairs from a doubled '&' are skipped. When a key repeats, its last
                    // value wins. Keys are not decoded.
                    beforeFragment.substringAfter('?').split("&").filter { it.isNotEmpty() }.forEach { pair ->
                        val key = pair.substringBefore('=')
                        val value = if (pair.contains('=')) pair.substringAfter('=') else ""
                        // URLDecoder turns '+' into a space, so ?q=a+b gives "a b". A malformed
                        // escape such as %zz keeps the raw text instead of failing.
                        put(key, runCatching { URLDecoder.decode(value, "UTF-8") }.getOrDefault(value))
                    }
                }
            } else {
                emptyMap()
            }
        val pathSegments =
            beforeFragment
                .substringBefore('?')
                .split("/")
                .filter { it.isNotEmpty() }
                .map { runCatching { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }.getOrDefault(it) }
        // Only the host is lowercased, so the tail segments such as search, result or wall are
        // compared case-sensitively.
        val host = pathSegments.firstOrNull()?.lowercase()?.takeIf { it in KNOWN_HOSTS } ?: return null
        val tail = pathSegments.drop(1)

        return when (host) {
            "news" ->
                if (tail.isEmpty()) {
                    DeepLinkRoute.News(segment = queryParams["segment"], topic = queryParams["topic"])
                } else if (tail == listOf("search")) {
                    // A missing q still opens search, with an empty query.
                    val q = queryParams["q"] ?: ""
                    // A missing or unknown scope falls back to "all".
                    val scope =
                        when (val s = queryParams["scope"]) {
                            null -> "all"
                            in SEARCH_SCOPES -> s
                            else -> null
                        }
                    DeepLinkRoute.NewsSearch(query = q, scope = scope ?: "all")
                } else {
                    null
                }
            "article" -> tail.singleOrNull()?.let { DeepLinkRoute.Article(slug = it) }
            "vote" ->
                when {
                    tail == listOf("current") -> DeepLinkRoute.VoteCurrent(showQueue = fragmentPresence == "queue")
                    // For vote/42/result this yields VoteResult(42). A non-numeric round id gives
                    // null.
                    tail.size == 2 && tail[1] == "result" -> tail[0].toLongOrNull()?.let { DeepLinkRoute.VoteResult(roundId = it) }
                    else -> null
                }
            "alerts" -> if (tail.isEmpty()) DeepLinkRoute.Alerts else null
            "settings" -> if (tail == listOf("notifications")) DeepLinkRoute.NotificationSettings else null
            "supporter" ->
                when {
                    tail.isEmpty() -> DeepLinkRoute.Supporter(renew = queryParams["renew"] == "1")
                    tail == listOf("wall") -> DeepLinkRoute.SupporterWall
                    else -> null
                }
            "pay", "billing" ->
                if (tail == listOf("result")) {
                    // A missing status becomes an empty string and a non-numeric ref becomes null,
                    // and neither case rejects the link.
                    DeepLinkRoute.BillingResult(
                        status = queryParams["status"] ?: "",
                        ref = queryParams["ref"]?.toLongOrNull(),
                    )
                } else {
                    null
                }
            "read" ->
                tail.singleOrNull()?.toLongOrNull()?.let {
                    // For read/7?page=3&refresh=1 this yields chapter 7, page 3 and refresh true.
                    // A non-numeric chapter id such as read/abc yields null.
                    DeepLinkRoute.Read(
                        chapterId = it,
                        // 1-based; values below 1 are dropped rather than clamped, like an
                        // empty or non-numeric param.
                        page = queryParams["page"]?.toIntOrNull()?.takeIf { p -> p >= 1 },
                        refresh = queryParams["refresh"] == "1",
                    )
                }
            "manga" -> tail.singleOrNull()?.let { DeepLinkRoute.Manga(slug = it, chapters = fragmentPresence == "chapters") }
            "library" -> if (tail.isEmpty()) DeepLinkRoute.Library(filter = queryParams["filter"]) else null
            "browse" -> if (tail.isEmpty()) DeepLinkRoute.Browse(status = queryParams["status"]) else null
            "update" -> if (tail.isEmpty()) DeepLinkRoute.Update else null
            else -> null
        }
    }
}
