package eu.kanade.tachiyomi.ui.reader

import com.google.android.gms.signin.zaa
import eu.kanade.tachiyomi.data.cache.ChapterCache
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.online.HttpSource
import ir.garbenex.analytics.EventClient
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.source.backend.BackendSource
import ir.garbenex.source.backend.ChapterAccessClient
import ir.garbenex.source.backend.fetchOne
import ir.garbenex.translation.ReaderEnd
import ir.tapsell.sdk.tpslak
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.chapter.interactor.UpdateChapter
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.history.repository.HistoryRepository
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The reader's state: the manga, the chapter being read with its pages, the page shown and the
 * dialog over it. Loads run in [scope], the activity's.
 */
internal class ReaderViewModel(private val scope: CoroutineScope) {
    private val getManga: GetManga = Injekt.get()
    private val getChaptersByMangaId: GetChaptersByMangaId = Injekt.get()
    private val updateChapter: UpdateChapter = Injekt.get()
    private val sourceManager: SourceManager = Injekt.get()
    private val auth: AuthPreferences = Injekt.get()
    private val historyRepository: HistoryRepository = Injekt.get()
    private val chapterCache: ChapterCache = Injekt.get()

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    /** The manga's chapters in reading order (by number). */
    private var chapters: List<Chapter> = emptyList()

    /** Opens [chapterId] of [mangaId] at [page] (the last page read when none is given). */
    fun init(mangaId: Long, chapterId: Long, page: Int?) {
        scope.launch {
            val manga = getManga.await(mangaId)
            chapters = getChaptersByMangaId.await(mangaId).sortedBy { it.chapterNumber }
            val chapter = chapters.firstOrNull { it.id == chapterId }
            mutableState.update { it.copy(manga = manga) }
            if (manga == null || chapter == null) {
                mutableState.update { it.copy(error = true) }
                return@launch
            }
            load(chapter, page ?: chapter.lastPageRead.toInt().takeIf { !chapter.read })
        }
    }

    /** Loads the current chapter again after a failure. */
    fun retry() {
        val current = state.value.currentChapter ?: return
        scope.launch { load(current.chapter, state.value.currentPage) }
    }

    /**
     * Loads [chapter]'s pages from its download or through the manga's source and shows them from
     * [page]; a chapter that the backend keeps locked shows its locked state instead, and asks a
     * guest to sign in.
     */
    private suspend fun load(chapter: Chapter, page: Int?) {
        mutableState.update {
            it.copy(currentChapter = ReaderChapter(chapter), currentPage = 0, menuVisible = false, dialog = Dialog.Loading, error = false, end = null)
        }
        val source = sourceManager.getOrStub(state.value.manga!!.source)
        // A downloaded chapter opens from its folder, without the network.
        val downloaded = Injekt.get<DownloadManager>().getPages(state.value.manga!!, chapter)
        try {
            if (source is BackendSource && downloaded == null) {
                val access = ChapterAccessClient(5).fetchOne(zaa.parseBackendId(chapter.url))
                if (access?.isLocked == true) {
                    mutableState.update {
                        it.copy(
                            currentChapter = ReaderChapter(chapter, locked = true),
                            dialog = if (auth.isLoggedIn()) null else Dialog.LoginRequired,
                        )
                    }
                    return
                }
            }
            val pages = downloaded ?: source.getPageList(SChapter.create().apply { url = chapter.url; name = chapter.name })
            val start = (page ?: 0).coerceIn(0, (pages.size - 1).coerceAtLeast(0))
            mutableState.update { it.copy(currentChapter = ReaderChapter(chapter, pages), currentPage = start, dialog = null) }
            EventClient.track("chapter_open", chapter.props())
            onPageSelected(start)
        } catch (e: Throwable) {
            mutableState.update { it.copy(dialog = null, error = true) }
        }
    }

    /** Records [index] as the chapter's last page read and the chapter in the history; its last page marks the chapter read. */
    fun onPageSelected(index: Int) {
        val current = state.value.currentChapter ?: return
        val pages = current.pages ?: return
        if (index !in pages.indices) return
        mutableState.update { it.copy(currentPage = index) }
        val last = index == pages.lastIndex
        if (index == 0) EventClient.track("first_chapter_page", current.chapter.props())
        if (last) EventClient.track("chapter_complete", current.chapter.props())
        scope.launch {
            updateChapter.await(ChapterUpdate(current.chapter.id, lastPageRead = index.toLong(), read = true.takeIf { last }))
            historyRepository.upsertHistory(current.chapter.id, Date())
        }
    }

    /**
     * What shows [page]: a downloaded page's own file, or an online page's file in the chapter
     * cache, fetched through the source's client the first time; null when it can't be had.
     */
    suspend fun pageImage(page: Page): Any? {
        val url = page.imageUrl ?: return null
        if (url.startsWith("file:")) return url
        return runCatching {
            val source = sourceManager.getOrStub(state.value.manga!!.source) as HttpSource
            chapterCache.pageFile(url, source.client, source.imageRequest(page))
        }.getOrNull()
    }

    /** The chapter after the current one by number; null past the last one. */
    fun nextChapter(): Chapter? {
        val current = state.value.currentChapter?.chapter ?: return null
        return chapters.firstOrNull { it.chapterNumber > current.chapterNumber }
    }

    /** Past the last page: the next chapter, or the end page after the last one. */
    fun loadNextChapter() {
        val next = nextChapter()
        scope.launch {
            if (next != null) load(next, 0) else mutableState.update { it.copy(end = readerEnd()) }
        }
    }

    /** Caught up while the manga is being translated, complete once its translation is done; otherwise a plain end. */
    private suspend fun readerEnd(): ReaderEnd {
        val manga = state.value.manga ?: return ReaderEnd.Normal
        if (sourceManager.getOrStub(manga.source) !is BackendSource) return ReaderEnd.Normal
        val api = tpslak(18)
        val item = runCatching { api.getTranslation(zaa.parseBackendId(manga.url)) }.getOrNull() ?: return ReaderEnd.Normal
        if (item.status != "done") return ReaderEnd.CaughtUp(item)
        // The feed names the item queued after the one just finished.
        val next = runCatching { api.get().justFinished }.getOrNull()?.takeIf { it.item.id == item.id }?.next
        return ReaderEnd.Complete(item, next)
    }

    fun toggleMenu() = mutableState.update { it.copy(menuVisible = !it.menuVisible) }

    fun closeDialog() = mutableState.update { it.copy(dialog = null) }

    /** The actions of the page shown (its report). */
    fun openPageActions() {
        val page = state.value.currentChapter?.pages?.getOrNull(state.value.currentPage) ?: return
        mutableState.update { it.copy(dialog = Dialog.PageActions(page), menuVisible = false) }
    }

    /** The backend's ids of the manga and of this chapter, sent with the reading events. */
    private fun Chapter.props() = mapOf(
        "manga" to zaa.parseBackendId(state.value.manga?.url).toString(),
        "chapter" to zaa.parseBackendId(url).toString(),
    )

    /** A chapter in the reader: its pages once loaded, or locked. */
    data class ReaderChapter(val chapter: Chapter, val pages: List<Page>? = null, val locked: Boolean = false)

    data class State(
        val manga: Manga? = null,
        val currentChapter: ReaderChapter? = null,
        /** The index of the page shown. */
        val currentPage: Int = 0,
        val menuVisible: Boolean = false,
        val dialog: Dialog? = null,
        /** The chapter couldn't be loaded. */
        val error: Boolean = false,
        /** Set past the last chapter. */
        val end: ReaderEnd? = null,
    )

    sealed interface Dialog {
        data object Loading : Dialog
        data object LoginRequired : Dialog
        data class PageActions(val page: Page) : Dialog
    }
}
