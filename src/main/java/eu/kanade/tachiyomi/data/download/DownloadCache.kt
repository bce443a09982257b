package eu.kanade.tachiyomi.data.download

/** The index of downloaded chapters; DownloadManager counts them from their folders. */
class DownloadCache
