package eu.kanade.tachiyomi.data.cache

import android.content.Context
import java.io.File

/** The pages of chapters read online, kept on disk. */
class ChapterCache(context: Context) {

    /** One file a page, named by the MD5 of the page's URL plus ".0". */
    val diskCache = DiskCache(File(context.cacheDir, "chapter_disk_cache"))

    /** Deletes every cached page and gives how many files went. */
    fun clear(): Int = diskCache.directory.listFiles()?.count { it.delete() } ?: 0

    class DiskCache(val directory: File)
}
