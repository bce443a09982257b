/*
 * Maps Long keys to ChapterAccess values, bundled with the access configuration.
 */
package ir.garbenex.source.backend

data class MangaAccessState(
    val access: Map<Long, ChapterAccess>,
    val accessConfig: AccessConfigDto,
)
