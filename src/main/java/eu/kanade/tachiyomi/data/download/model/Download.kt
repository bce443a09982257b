package eu.kanade.tachiyomi.data.download.model

/** A chapter's download. */
class Download {
    enum class State { NOT_DOWNLOADED, QUEUE, DOWNLOADING, DOWNLOADED }
}
