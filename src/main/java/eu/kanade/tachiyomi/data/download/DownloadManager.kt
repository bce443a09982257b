package eu.kanade.tachiyomi.data.download

import android.content.Context
import android.net.Uri
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.online.HttpSource
import eu.kanade.tachiyomi.util.system.toast
import ir.garbenex.source.backend.DownloadRequestContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File

/**
 * The chapters downloaded to the app's storage, one folder per chapter under
 * downloads/<source id>/<manga id>/, and the queue that downloads them one after another.
 */
class DownloadManager(private val context: Context) {

    /** The queued and running downloads in order; a chapter leaves it once downloaded, failed or cancelled. */
    val queueState = MutableStateFlow<List<Download>>(emptyList())

    /** False while the queue is paused. */
    val isRunning = MutableStateFlow(true)

    /** The running download's chapter id and job. */
    @Volatile
    private var current: Pair<Long, Job>? = null

    init {
        // Inside the request context, the page list and image requests carry the download header.
        CoroutineScope(SupervisorJob() + Dispatchers.IO + DownloadRequestContext.element).launch {
            while (true) {
                val next = combine(queueState, isRunning) { queue, running -> queue.firstOrNull()?.takeIf { running } }.filterNotNull().first()
                val job = launch(start = CoroutineStart.LAZY) { download(next) }
                current = next.chapter.id to job
                // A pause or cancel that came before current was set leaves the job unstarted.
                if (isRunning.value && queueState.value.firstOrNull()?.chapter?.id == next.chapter.id) job.join() else job.cancel()
            }
        }
    }

    /** How many chapters of [manga] are downloaded. */
    fun getDownloadCount(manga: Manga): Int =
        mangaDir(manga).listFiles()?.count { it.isDirectory && !it.name.endsWith("_tmp") } ?: 0

    private fun mangaDir(manga: Manga) = File(context.filesDir, "downloads/${manga.source}/${manga.id}")

    private fun chapterDir(manga: Manga, chapter: Chapter) = File(mangaDir(manga), chapter.id.toString())

    fun isChapterDownloaded(manga: Manga, chapter: Chapter) = chapterDir(manga, chapter).isDirectory

    /** The pages of [chapter] from its folder, or null when it isn't downloaded. */
    fun getPages(manga: Manga, chapter: Chapter): List<Page>? =
        chapterDir(manga, chapter).listFiles()?.sortedBy { it.name }?.mapIndexed { i, file -> Page(i, imageUrl = Uri.fromFile(file).toString()) }

    /** Queues [chapter] unless it is queued or downloaded. */
    fun download(manga: Manga, chapter: Chapter) = queueState.update { queue ->
        if (queue.any { it.chapter.id == chapter.id } || isChapterDownloaded(manga, chapter)) queue else queue + Download(manga, chapter)
    }

    /** Takes [chapter] off the queue; a running download stops and drops what it wrote. */
    fun cancel(chapter: Chapter) {
        queueState.update { queue -> queue.filterNot { it.chapter.id == chapter.id } }
        current?.takeIf { it.first == chapter.id }?.second?.cancel()
    }

    /** Pauses the queue; the running chapter starts again on [resume]. */
    fun pause() {
        isRunning.value = false
        current?.second?.cancel()
    }

    fun resume() {
        isRunning.value = true
    }

    private fun update(download: Download) = queueState.update { queue -> queue.map { if (it.chapter.id == download.chapter.id) download else it } }

    /** Writes [download]'s pages into a folder that takes the chapter's name only once all are in. */
    private suspend fun download(download: Download) {
        val (manga, chapter) = download
        val tmp = File(mangaDir(manga), "${chapter.id}_tmp")
        try {
            update(download.copy(state = Download.State.DOWNLOADING))
            val source = Injekt.get<SourceManager>().getOrStub(manga.source) as HttpSource
            val pages = source.getPageList(SChapter.create().apply { url = chapter.url; name = chapter.name })
            tmp.mkdirs()
            pages.forEachIndexed { i, page ->
                source.client.newCall(source.imageRequest(page)).awaitSuccess().use { response ->
                    File(tmp, i.toString().padStart(3, '0')).outputStream().use { response.body.byteStream().copyTo(it) }
                }
                update(download.copy(state = Download.State.DOWNLOADING, progress = (i + 1) * 100 / pages.size))
            }
            tmp.renameTo(chapterDir(manga, chapter))
        } catch (e: Throwable) {
            tmp.deleteRecursively()
            // Paused, it waits in the queue to start again.
            if (e is CancellationException) return update(download)
            // Failed, it leaves the queue, and the reader hears which chapter.
            logcat(LogPriority.ERROR) { e.stackTraceToString() }
            withContext(Dispatchers.Main) { context.toast("${context.getString(R.string.download_notifier_title_error)}: ${chapter.name}") }
        }
        queueState.update { queue -> queue.filterNot { it.chapter.id == chapter.id } }
    }
}
