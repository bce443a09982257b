package eu.kanade.tachiyomi.data.download

import android.content.Context
import tachiyomi.domain.manga.model.Manga
import java.io.File

/**
 * The chapters downloaded to the app's storage, one folder per chapter under
 * downloads/<source id>/<manga id>/.
 */
class DownloadManager(private val context: Context) {

    /** How many chapters of [manga] are downloaded. */
    fun getDownloadCount(manga: Manga): Int =
        File(context.filesDir, "downloads/${manga.source}/${manga.id}").listFiles()?.count { it.isDirectory } ?: 0
}
