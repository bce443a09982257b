package eu.kanade.tachiyomi.ui.manga

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.chapter.interactor.SyncChaptersWithSource
import eu.kanade.domain.manga.model.toSManga
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.tachiyomi.source.Source
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.ui.manga.DownloadTap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mihon.domain.manga.model.toDomainManga
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.chapter.service.getChapterSort
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The chapter list's rows. */
sealed interface ChapterList {
    data class Item(
        val chapter: Chapter,
        val downloadState: Download.State = Download.State.NOT_DOWNLOADED,
        val downloadProgress: Int = 0,
    ) : ChapterList {
        val id get() = chapter.id
    }

    /** [count] chapter numbers missing between two rows. */
    data class MissingCount(val id: String, val count: Int) : ChapterList
}

/**
 * The manga [mangaId] with its chapters; opened from a source's listing ([isFromSource]) or never
 * fetched, its details and chapters are fetched from the source first.
 */
class MangaScreenModel(
    val mangaId: Long,
    private val isFromSource: Boolean,
) : StateScreenModel<MangaScreenModel.State>(State.Loading) {

    sealed interface State {
        data object Loading : State
        data class Success(
            val manga: Manga,
            val source: Source,
            val chapters: List<ChapterList.Item>,
            val isPremium: Boolean,
        ) : State
    }

    /** The screen's dialogs: [SetFetchInterval] asks the reader for [manga]'s update interval. */
    sealed interface Dialog {
        data class SetFetchInterval(val manga: Manga) : Dialog
    }

    val successState: State.Success? get() = state.value as? State.Success

    /** Shows [manga] in the loaded state. */
    fun showManga(manga: Manga) = mutableState.update { (it as? State.Success)?.copy(manga = manga) ?: it }

    val downloadManager: DownloadManager = Injekt.get()

    /** A tap on a row's download icon queues the chapter for a supporter and offers anyone else the supporter plans. */
    fun downloadTap() = if (Injekt.get<AuthPreferences>().isPremium().get()) DownloadTap.DOWNLOAD else DownloadTap.UPSELL

    init {
        screenModelScope.launchIO {
            val stored = Injekt.get<GetManga>().await(mangaId) ?: return@launchIO
            val source = Injekt.get<SourceManager>().getOrStub(stored.source)
            val manga = if (isFromSource || !stored.initialized) {
                runCatching {
                    val details = source.getMangaDetails(stored.toSManga()).apply { url = stored.url }
                    Injekt.get<NetworkToLocalManga>()(details.toDomainManga(stored.source))
                }.getOrDefault(stored)
            } else {
                stored
            }
            val getChapters = Injekt.get<GetChaptersByMangaId>()
            if (isFromSource || getChapters.await(mangaId).isEmpty()) {
                runCatching {
                    Injekt.get<SyncChaptersWithSource>().await(source.getChapterList(manga.toSManga()), manga, source)
                }.onFailure { if (it is CancellationException) throw it }
            }
            val chapters = getChapters.await(mangaId).sortedWith(getChapterSort(manga)).map { ChapterList.Item(it) }
            mutableState.update { State.Success(manga, source, chapters, Injekt.get<AuthPreferences>().isPremium().get()) }
            // Chapters the reader marks read show so here; each row keeps its place and download state.
            launch {
                getChapters.subscribe(mangaId).collect { changed ->
                    val byId = changed.associateBy { it.id }
                    mutableState.update { s -> (s as? State.Success)?.copy(chapters = s.chapters.map { it.copy(chapter = byId[it.id] ?: it.chapter) }) ?: s }
                }
            }
            // The rows follow the queue: queued or running, else downloaded once the chapter's folder is complete.
            downloadManager.queueState.collect { queue ->
                mutableState.update { state ->
                    (state as? State.Success)?.copy(
                        chapters = state.chapters.map { item ->
                            val download = queue.find { it.chapter.id == item.id }
                            item.copy(
                                downloadState = download?.state
                                    ?: if (downloadManager.isChapterDownloaded(manga, item.chapter)) Download.State.DOWNLOADED else Download.State.NOT_DOWNLOADED,
                                downloadProgress = download?.progress ?: 0,
                            )
                        },
                    ) ?: state
                }
            }
        }
    }
}
