package ir.garbenex.source.backend

/**
 * Access state of a chapter: whether it is locked or a free preview, when it
 * unlocks and why it is locked.
 */
data class ChapterAccess(
    val isLocked: Boolean,
    val isFreePreview: Boolean,
    val unlocksAt: String?,
    val lockReason: String?,
)
