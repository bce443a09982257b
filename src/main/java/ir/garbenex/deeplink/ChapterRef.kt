package ir.garbenex.deeplink

import kotlinx.serialization.Serializable

/** Chapter reference carrying the id of the manga it belongs to, if known. */
@Serializable
internal data class ChapterRef(val manga: Long? = null)
