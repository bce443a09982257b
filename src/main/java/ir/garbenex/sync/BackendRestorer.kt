/*
 * Restores a backup snapshot in three stages that run in order: categories, then library entries,
 * then read progress. Each stage's output feeds the next: the remote-to-local category id map is
 * used when filing library entries, and the restored manga list limits which chapters get
 * progress. Each stage runs inside runCatching. A failed stage is logged and replaced by an empty
 * result, so later stages still run with less input. All lookups go through the backend source
 * with id 7000, and manga and chapter URLs are rebuilt from remote ids.
 */
package ir.garbenex.sync

import eu.kanade.domain.chapter.interactor.SyncChaptersWithSource
import eu.kanade.domain.manga.interactor.UpdateManga
import eu.kanade.domain.manga.model.toSManga
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.source.backend.BackendSource
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import mihon.domain.manga.model.toDomainManga
import tachiyomi.domain.category.interactor.CreateCategoryWithName
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.interactor.SetMangaCategories
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.chapter.interactor.UpdateChapter
import tachiyomi.domain.chapter.model.ChapterUpdate
import tachiyomi.domain.manga.interactor.GetMangaByUrlAndSourceId
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Restores a [RestoreSnapshot] into the local database.
 * Mangas are loaded from the backend source (source id 7000).
 */
class BackendRestorer {

    /**
     * Every collaborator is resolved from Injekt when the restorer is constructed, so they must
     * already be registered at that point.
     */
    private val sourceManager: SourceManager = Injekt.get()
    private val getCategories: GetCategories = Injekt.get()
    private val createCategoryWithName: CreateCategoryWithName = Injekt.get()
    private val setMangaCategories: SetMangaCategories = Injekt.get()
    private val getMangaByUrlAndSourceId: GetMangaByUrlAndSourceId = Injekt.get()
    private val networkToLocalManga: NetworkToLocalManga = Injekt.get()
    private val updateManga: UpdateManga = Injekt.get()
    private val syncChaptersWithSource: SyncChaptersWithSource = Injekt.get()
    private val getChaptersByMangaId: GetChaptersByMangaId = Injekt.get()
    private val updateChapter: UpdateChapter = Injekt.get()

    /** Runs the categories, library and progress stages; stage failures are logged and reported in [RestoreResult]. */
    suspend fun restore(snapshot: RestoreSnapshot): RestoreResult {
        // On failure the map falls back to empty, so the library stage still adds mangas but
        // assigns them no categories.
        val categoriesResult = runCatching { restoreCategories(snapshot.categories) }
        if (categoriesResult.isFailure) {
            logStageFailure(LogPriority.ERROR, "restore: categories stage failed", categoriesResult.exceptionOrNull())
        }
        val categoryMap = categoriesResult.getOrElse { emptyMap() }

        val libraryResult = runCatching { restoreLibrary(snapshot.library, categoryMap) }
        if (libraryResult.isFailure) {
            logStageFailure(LogPriority.ERROR, "restore: library stage failed", libraryResult.exceptionOrNull())
        }
        // An empty list here makes restoreProgress return 0 at once, so a failed library stage
        // also means no progress is restored.
        val restoredMangas = libraryResult.getOrElse { emptyList() }

        val progressResult = runCatching { restoreProgress(snapshot.progress, restoredMangas) }
        if (progressResult.isFailure) {
            logStageFailure(LogPriority.ERROR, "restore: progress stage failed", progressResult.exceptionOrNull())
        }
        val progressRestored = progressResult.getOrElse { 0 }

        // The success flag only reports whether a stage threw; items that were skipped and logged
        // inside a stage do not clear it.
        return RestoreResult(
            categoryMap.size,
            restoredMangas.size,
            progressRestored,
            categoriesResult.isSuccess &&
                libraryResult.isSuccess &&
                progressResult.isSuccess,
        )
    }

    /**
     * Map remote category ids to local ids, creating any category missing by name.
     */
    suspend fun restoreCategories(remote: List<RemoteCategory>): Map<Long, Long> {
        if (remote.isEmpty()) return emptyMap()

        // This is mutable so categories created later in the loop are added to it; a repeated
        // remote name then reuses the earlier one instead of being created twice. If two local
        // categories share a name, associateBy keeps the last one.
        val localByName = getCategories.await().associateBy { it.name }.toMutableMap()
        val mapping = mutableMapOf<Long, Long>()

        for (cat in remote) {
            val existing = localByName[cat.name]
            if (existing != null) {
                mapping[cat.id] = existing.id
                continue
            }

            // Success carries no id, so categories are re-read and searched by name. Example:
            // remote (5,"A") and (9,"B"), local "A" has id 2 → 5→2; "B" is created and found, e.g.
            // with id 3 → 9→3. If the new category is not found, that remote id stays unmapped.
            when (val result = createCategoryWithName.await(cat.name)) {
                is CreateCategoryWithName.Result.Success -> {
                    val created = getCategories.await().find { it.name == cat.name }
                    if (created != null) {
                        localByName[cat.name] = created
                        mapping[cat.id] = created.id
                    }
                }
                is CreateCategoryWithName.Result.InternalError ->
                    logStageFailure(LogPriority.WARN, "restore: category ${cat.name} failed", result.error)
            }
        }
        return mapping
    }

    /**
     * Add remote library entries to the local library, favoriting them and applying mapped categories.
     * Entries missing locally are fetched from the backend source; entries that fail are logged and skipped.
     */
    suspend fun restoreLibrary(
        remote: List<RemoteLibraryEntry>,
        categoryMap: Map<Long, Long>,
    ): List<Manga> {
        if (remote.isEmpty()) return emptyList()

        // If the id resolves to something that is not a BackendSource, nothing is restored and the
        // result is empty.
        val source = sourceManager.getOrStub(7000L) as? BackendSource
            ?: return emptyList()

        val restored = mutableListOf<Manga>()
        for (entry in remote) {
            // The URL format must match the one used for the lookup; mangaId 42 gives
            // "/manga/42/".
            val url = "/manga/${entry.mangaId}/"

            // The database is checked first; only mangas not already stored are fetched over the
            // network. If that fetch fails, it is logged and continue skips the entry.
            val manga = getMangaByUrlAndSourceId.await(url, 7000L)
                ?: runCatching { insertFromSource(source, url) }
                    .onFailure {
                        logStageFailure(LogPriority.WARN, "restore: manga ${entry.mangaId} unavailable", it)
                    }
                    .getOrNull()
                ?: continue

            if (!manga.favorite) {
                updateManga.awaitUpdateFavorite(manga.id, true)
            }

            // Remote category ids that have no mapping are dropped. If none map, the call is
            // skipped and existing categories are left as they are rather than cleared.
            val localCategoryIds = entry.categoryIds.mapNotNull { categoryMap[it.toLong()] }
            if (localCategoryIds.isNotEmpty()) {
                setMangaCategories.await(manga.id, localCategoryIds)
            }

            restored.add(manga)
        }
        return restored
    }

    /**
     * Sync chapters of the given mangas from the backend source, then apply remote read progress
     * to local chapters whose remote modification time is newer. Returns the number of updated chapters.
     */
    suspend fun restoreProgress(
        remote: List<RemoteProgress>,
        mangas: List<Manga>,
    ): Int {
        // There is nothing to match without both progress records and restored mangas.
        if (remote.isEmpty() || mangas.isEmpty()) return 0
        val source = sourceManager.getOrStub(7000L) as? BackendSource
            ?: return 0

        // Fetch chapters with at most 4 concurrent requests.
        val semaphore = Semaphore(4)
        // coroutineScope waits for every fetch to finish. Each fetch catches its own failure, so
        // one failing manga does not cancel the others.
        coroutineScope {
            val jobs = mangas.map { manga ->
                async { fetchChaptersGated(semaphore, source, manga) }
            }
            jobs.awaitAll()
        }

        // Chapters are read back from the database after syncing and keyed by URL across all
        // mangas. When URLs repeat, putIfAbsent keeps the first chapter seen.
        val chapterByUrl = buildMap {
            for (manga in mangas) {
                for (c in getChaptersByMangaId.await(manga.id, applyScanlatorFilter = false)) {
                    putIfAbsent(c.url, c)
                }
            }
        }

        var restored = 0
        for (progress in remote) {
            // Chapter id 17 gives "/chapters/17/". Progress for a chapter not in the map is
            // skipped.
            val url = "/chapters/${progress.chapterId}/"
            val chapter = chapterByUrl[url] ?: continue

            // The offset form is tried first, then the instant form. A null, blank or unparseable
            // value becomes 0L, which loses the comparison below against any non-negative local
            // time.
            val remoteLastModified = progress.lastModifiedAt
                ?.takeIf { it.isNotBlank() }
                ?.let { value ->
                    try {
                        OffsetDateTime.parse(value).toEpochSecond()
                    } catch (e: DateTimeParseException) {
                        try {
                            Instant.parse(value).epochSecond
                        } catch (e: DateTimeParseException) {
                            0L
                        }
                    }
                } ?: 0L

            // Only a strictly newer remote time applies. Read and bookmark take the remote values,
            // while lastPageRead takes the larger one, so the page is never moved back: remote 3
            // and local 7 give 7.
            if (remoteLastModified > chapter.lastModifiedAt) {
                updateChapter.await(
                    ChapterUpdate(
                        id = chapter.id,
                        read = progress.read,
                        bookmark = progress.bookmark,
                        lastPageRead = maxOf(progress.lastPageRead, chapter.lastPageRead),
                    ),
                )
                restored++
            }
        }
        return restored
    }

    /**
     * This is an extension on CoroutineScope, so `this` inside the failure handler is the scope,
     * and the log tag comes from the scope's class name.
     */
    private suspend fun CoroutineScope.fetchChaptersGated(
        sem: Semaphore,
        source: BackendSource,
        manga: Manga,
    ) {
        // The permit is held across both the network call and the database sync. withPermit
        // releases it even when the block fails.
        sem.withPermit {
            runCatching {
                val remoteChapters = source.getChapterList(manga.toSManga())
                syncChaptersWithSource.await(remoteChapters, manga, source)
            }.onFailure {
                logStageFailure(LogPriority.WARN, "restore: chapters for ${manga.id} failed", it, this)
            }
        }
    }

    suspend fun insertFromSource(source: BackendSource, url: String): Manga {
        // The URL is set so the source knows which manga to request. It is set again on the
        // returned details so the stored manga keeps the same URL used as the lookup key above.
        val sManga = SManga.create().apply { this.url = url }
        val remote = source.getMangaDetails(sManga)
        remote.url = url

        return networkToLocalManga(remote.toDomainManga(7000L))
    }

    private fun logStageFailure(
        priority: LogPriority,
        message: String,
        throwable: Throwable?,
        tagSource: Any = this,
    ) {
        // Nothing is logged unless logcat is installed and at least one logger accepts this
        // priority and tag. The text is built only after that check.
        if (!LogcatLogger.isInstalled) return
        // A class with no simple name gives an empty tag.
        val tag = tagSource::class.simpleName.orEmpty()
        val loggers = LogcatLogger.loggers.filter { it.isLoggable(priority, tag) }
        if (loggers.isEmpty()) return
        val text = buildString {
            append(message)
            // The stack trace follows the message on a new line; no newline is added when the
            // message is blank.
            if (throwable != null) {
                if (message.isNotBlank()) {
                    append("\n")
                }
                append(throwable.asLog())
            }
        }
        loggers.forEach { it.log(priority, tag, text) }
    }
}
