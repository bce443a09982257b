package ir.garbenex.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.POST
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import eu.kanade.tachiyomi.util.system.isOnline
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.source.backend.BACKEND_HOST
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import logcat.LogPriority
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tachiyomi.core.common.util.system.logcat
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.chapter.interactor.GetSyncableChaptersModifiedSince
import tachiyomi.domain.manga.interactor.GetFavorites
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class BackendSyncJob(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    private val authPreferences: AuthPreferences = Injekt.get()
    private val getFavorites: GetFavorites = Injekt.get()
    private val getCategories: GetCategories = Injekt.get()
    private val getSyncableChaptersModifiedSince: GetSyncableChaptersModifiedSince = Injekt.get()
    private val json: Json = Injekt.get()

    /**
     * Looked up lazily, so runs that return early above never fetch the client.
     */
    private val client by lazy { Injekt.get<NetworkHelper>().client }

    private val jsonMedia = "application/json; charset=utf-8".toMediaType()

    override suspend fun doWork(): Result {
        // Not logged in counts as success: there is nothing to sync and nothing to retry.
        if (!authPreferences.isLoggedIn()) return Result.success()
        // Offline is expected to pass, so the run is retried instead of being counted as a
        // failure.
        if (!context.isOnline()) return Result.retry()

        return try {
            restoreOnce()
            val categoryIdByName = pushCategories()
            pushLibraryAndProgressAndTracks(categoryIdByName)
            // Every step succeeded, so the consecutive-failure counter starts over.
            authPreferences.syncConsecutiveFailures().set(0)
            Result.success()
        } catch (e: NeedsRetry) {
            // A transient network-layer or server error: retry later.
            logcat(LogPriority.WARN, e) { "Backend sync interrupted; will retry" }
            Result.retry()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A non-network failure: count it and log it, with an escalated
            // message every ESCALATION_THRESHOLD consecutive failures.
            val failures = authPreferences.syncConsecutiveFailures().get() + 1
            authPreferences.syncConsecutiveFailures().set(failures)
            // With a threshold of 4, the escalated message appears on failures 4, 8, 12 and so on;
            // the rest get the plain message.
            if (failures >= ESCALATION_THRESHOLD && failures % ESCALATION_THRESHOLD == 0) {
                logcat(LogPriority.ERROR, e) {
                    "Backend sync has failed $failures times in a row " +
                        "(not a network error) — this looks like a persistent bug, not a blip"
                }
            } else {
                logcat(LogPriority.ERROR, e) { "Backend sync failed" }
            }
            // End this run without a retry.
            Result.success()
        }
    }

    /** Signals a transient failure that should be retried on a later run. */
    class NeedsRetry(cause: Throwable) : Exception(cause)

    private suspend fun post(path: String, body: okhttp3.RequestBody): Response {
        // A network-layer failure (connection refused, timeout, DNS failure,
        // etc.) is transient and reported as NeedsRetry.
        val resp = try {
            client.newCall(POST("$BACKEND_HOST/api/v1$path", body = body)).await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw NeedsRetry(e)
        }
        // A 5xx is treated as transient as well; any other response goes back
        // to the caller, which checks it as needed.
        if (resp.code >= 500) {
            // Closed here because the caller never receives this response.
            resp.close()
            throw NeedsRetry(IllegalStateException("HTTP ${resp.code} on $path"))
        }
        return resp
    }

    private suspend fun restoreOnce() {
        // Zero means no restore has succeeded yet. A null snapshot or an unsuccessful restore
        // leaves it at zero, so the restore is attempted again on the next run.
        if (authPreferences.syncRestoredAt().get() != 0L) return // restore once ever

        val snapshot = BackendRestoreClient().fetchSnapshot() ?: return
        val result = BackendRestorer().restore(snapshot)

        if (result.success) {
            authPreferences.syncRestoredAt().set(System.currentTimeMillis() / 1000L)
        }

        logcat(LogPriority.DEBUG) {
            "restored ${result.manga} manga, ${result.categories} categories, ${result.chaptersUpdated} chapters, success=${result.success}"
        }
    }

    /**
     * Pushes the local user-created categories to the backend and returns
     * their backend ids by name. A complete result is cached and reused while
     * the categories' fingerprint is unchanged and the cache covers every
     * category. Up to [SYNC_CONCURRENCY] requests run in parallel.
     */
    private suspend fun pushCategories(): Map<String, Long> {
        // Only user-created categories; system categories are skipped.
        val categories = getCategories.await().filterNot { it.isSystemCategory }
        // Nothing to push.
        if (categories.isEmpty()) return emptyMap()

        // Reuse the cached ids while the categories (names, order and flags)
        // are unchanged since the last run.
        val fingerprint = categories
            .sortedWith(compareBy({ it.order }, { it.name }))
            .joinToString(";") { "${it.name}|${it.order}|${it.flags}" }
        val cachedFingerprint = authPreferences.syncCategoryFingerprint().get()
        if (fingerprint == cachedFingerprint) {
            // A stored string that fails to decode is treated as an empty map, which fails the
            // coverage check and forces a fresh push.
            val cachedIds: Map<String, Long> = authPreferences.syncCategoryIds().get()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    runCatching {
                        json.decodeFromString(MapSerializer(String.serializer(), Long.serializer()), it)
                    }.getOrDefault(emptyMap())
                }
                ?: emptyMap()
            // Only trust the cache if it still covers every local category.
            if (cachedIds.keys.containsAll(categories.map { it.name })) {
                return cachedIds
            }
        }

        val semaphore = Semaphore(SYNC_CONCURRENCY)
        val created = coroutineScope {
            categories.map { category ->
                async {
                    semaphore.withPermit {
                        val body = json.encodeToString(
                            CategoryPush.serializer(),
                            CategoryPush(name = category.name, order = category.order, flags = category.flags),
                        ).toRequestBody(jsonMedia)
                        post("/library-categories/", body).use { resp ->
                            if (resp.isSuccessful) {
                                val id = json.decodeFromJsonResponse(IdResponse.Companion.serializer(), resp).id
                                category.name to id
                            } else {
                                // Left out of the result, so the cache below
                                // is not updated this run.
                                null
                            }
                        }
                    }
                }
            }.awaitAll().filterNotNull().toMap()
        }

        // Cache the result only if every category was created.
        if (created.size == categories.size) {
            // A partial result is returned but not cached, so every category is posted again next
            // run.
            authPreferences.syncCategoryIds().set(json.encodeToString(MapSerializer(String.serializer(), Long.serializer()), created))
            authPreferences.syncCategoryFingerprint().set(fingerprint)
        }
        return created
    }

    /**
     * Pushes the backend-source favorites with their remote category ids when
     * they changed since the last run, then the reading progress modified
     * since the last successful run. Library pushes run up to
     * [SYNC_CONCURRENCY] at once; progress goes in a single bulk request.
     */
    private suspend fun pushLibraryAndProgressAndTracks(categoryIdByName: Map<String, Long>) {
        // Only manga of the backend source (id 7000).
        val favorites = getFavorites.await().filter { it.source == 7000L }
        val sinceSeconds = authPreferences.syncSince().get()
            // Normalize a millisecond value to seconds.
            .let { if (it > 100_000_000_000L) it / 1000 else it }

        // One query for every favorite's category membership.
        val categoriesByMangaId = getCategories.awaitAllByMangaIds(favorites.map { it.id })

        // Each favorite's backend id with its sorted remote category ids; the
        // fingerprint of this list decides whether the library is re-sent.
        val libraryRows = favorites.mapNotNull { manga ->
            val backendMangaId = idFromUrl(manga.url) ?: return@mapNotNull null
            // Categories whose name has no backend id (such as those whose push failed) are
            // dropped here; once they succeed, the fingerprint changes and the library is re-sent.
            val remoteCategoryIds = categoriesByMangaId[manga.id]
                .orEmpty()
                .filterNot { it.isSystemCategory }
                .mapNotNull { categoryIdByName[it.name] }
                .sorted()
            backendMangaId to remoteCategoryIds
        }.sortedBy { it.first }

        val libraryFingerprint = libraryRows.joinToString(";") { (id, cats) -> "$id:${cats.joinToString(",")}" }
        if (libraryFingerprint != authPreferences.syncLibraryFingerprint().get()) {
            val semaphore = Semaphore(SYNC_CONCURRENCY)
            val allPushed = coroutineScope {
                libraryRows.map { (backendMangaId, remoteCategoryIds) ->
                    async {
                        semaphore.withPermit {
                            val body = json.encodeToString(
                                LibraryPush.serializer(),
                                LibraryPush(manga = backendMangaId, categories = remoteCategoryIds),
                            ).toRequestBody(jsonMedia)
                            // Only the status is needed, not the body.
                            post("/library/", body).use { it.isSuccessful }
                        }
                    }
                }.awaitAll().all { it }
            }
            // Saved only after every library request succeeded; otherwise all rows
            // are sent again next run.
            if (allPushed) {
                authPreferences.syncLibraryFingerprint().set(libraryFingerprint)
            }
        }

        // Taken before the query, so changes made while this run is in progress are queried again next run.
        val syncStartSeconds = System.currentTimeMillis() / 1000L
        val updates = getSyncableChaptersModifiedSince.await(since = sinceSeconds)
            .mapNotNull { ch ->
                val backendChapterId = idFromUrl(ch.url) ?: return@mapNotNull null
                ProgressPush(backendChapterId, ch.read, ch.bookmark, ch.lastPageRead)
            }

        // With no changes, no request is made, but the since-timestamp below is still advanced.
        if (updates.isNotEmpty()) {
            val body = json.encodeToString(ListSerializer(ProgressPush.Companion.serializer()), updates).toRequestBody(jsonMedia)
            post("/progress/bulk/", body).use { resp ->
                if (!resp.isSuccessful) return
            }
        }

        // Advanced only after the progress request succeeds, so any throw or rejection above leaves the old
        // value and the same changes are queried again next run. Stored in seconds, unlike values
        // the normalization above also accepts.
        authPreferences.syncSince().set(syncStartSeconds)
    }

    companion object {
        /** Every this many consecutive non-network failures, the failure is logged with an escalated message. */
        private const val ESCALATION_THRESHOLD = 4

        /** How many push requests ([pushCategories] and [pushLibraryAndProgressAndTracks]) to have in flight at once. */
        private const val SYNC_CONCURRENCY = 4

        fun idFromUrl(url: String): Long? {
            // For example, "/manga/123/" gives "123" and so 123. When the last segment is not a
            // number, every digit in the whole URL is joined instead, so "/manga/a1-b2" gives 12.
            // Returns null when there are no digits or they overflow a Long.
            val last = url.trim('/').substringAfterLast('/')
            return last.toLongOrNull() ?: url.filter { it.isDigit() }.toLongOrNull()
        }
    }

}
