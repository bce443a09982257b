package eu.kanade.tachiyomi.data.cache

import android.content.Context
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.util.lang.Hash
import okhttp3.OkHttpClient
import okhttp3.Request
import tachiyomi.core.common.util.lang.withIOContext
import java.io.File

/** The pages of chapters read online, kept on disk. */
class ChapterCache(context: Context) {

    /** One file a page, named by the MD5 of the page's URL plus ".0". */
    val diskCache = DiskCache(File(context.cacheDir, "chapter_disk_cache"))

    /** Deletes every cached page and gives how many files went. */
    fun clear(): Int = diskCache.directory.listFiles()?.count { it.delete() } ?: 0

    /** The file of the page at [imageUrl]: fetched by [request] through [client] the first time, kept after that. */
    suspend fun pageFile(imageUrl: String, client: OkHttpClient, request: Request): File = withIOContext {
        val file = File(diskCache.directory.apply { mkdirs() }, Hash.md5(imageUrl) + ".0")
        if (!file.exists()) {
            val tmp = File.createTempFile(file.name, ".tmp", diskCache.directory)
            try {
                client.newCall(request).awaitSuccess().use { response -> tmp.outputStream().use { response.body.byteStream().copyTo(it) } }
                tmp.renameTo(file)
            } finally {
                tmp.delete()
            }
        }
        file
    }

    class DiskCache(val directory: File)
}
