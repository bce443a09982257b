package eu.kanade.tachiyomi.source.model

/** Whether a library update refreshes the manga every time or fetches it only once. */
enum class UpdateStrategy {
    ALWAYS_UPDATE,
    ONLY_FETCH_ONCE,
}
