package eu.kanade.tachiyomi.source.model

/** One page of a chapter; [imageUrl] is known once the page list or its page URL is read. */
open class Page(
    val index: Int,
    val url: String = "",
    var imageUrl: String? = null,
)
