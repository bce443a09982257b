package eu.kanade.tachiyomi.data.download.model

import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.manga.model.Manga

/** A chapter's download: queued, or running with [progress], the share of its pages written (0 to 100). */
data class Download(val manga: Manga, val chapter: Chapter, val state: State = State.QUEUE, val progress: Int = 0) {
    enum class State { NOT_DOWNLOADED, QUEUE, DOWNLOADING, DOWNLOADED }
}
