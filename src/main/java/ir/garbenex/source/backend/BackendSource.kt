/*
 * Maps a paginated JSON REST backend onto the HttpSource contract. Request builders form URLs
 * under baseUrl, and parse methods decode responses with the injected Json into backend models
 * before turning them into SManga, SChapter and Page objects. The suspend shelf fetchers reuse
 * those request builders and turn any failure into null. While mapping manga, the code also
 * records per-manga signals in MangaTranslationCache and MangaStageCache, keyed by the
 * "/manga/{id}/" url. Page-list and image requests go through downloadAwareHeaders, so download
 * traffic can be marked by a flag.
 */
package ir.garbenex.source.backend

import android.app.Application
import com.google.android.gms.signin.zaa
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.source.online.HttpSource
import ir.garbenex.translation.MangaTranslationCache
import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import tachiyomi.core.common.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Source backed by the Garbenex backend API.
 */
class BackendSource : HttpSource() {

    /**
     * The id is a hard-coded constant, so it does not depend on name, lang or any derived value.
     */
    override val id: Long = 7000L
    override val name: String = "Garbenex"
    override val lang: String = "fa"
    /**
     * This is a getter, so it is re-read from BACKEND_HOST on each access, and every request URL
     * below is built under "/api/v1".
     */
    override val baseUrl: String get() = "$BACKEND_HOST/api/v1"
    override val supportsLatest: Boolean = true

    /**
     * The Json instance is resolved from Injekt on first use, so the injector must be populated
     * before any parse method runs.
     */
    val json: Json by lazy {
        Injekt.get<Json>()
    }
    /**
     * Wraps the app's shared NetworkHelper client through backendClient; the first request made
     * triggers the wrapping.
     */
    override val client: OkHttpClient by lazy {
        backendClient(Injekt.get<NetworkHelper>().client)
    }

    /**
     * OkHttp [Headers] for page and image requests, adding
     * `X-Garbenex-Download: 1` while the current thread is running a
     * download (see [DownloadRequestContext]).
     */
    fun downloadAwareHeaders(): Headers {
        // Any flag value other than true, including an unset null, returns the plain source
        // headers unchanged.
        if (DownloadRequestContext.flag.get() != true) return headers
        // set() replaces any existing X-Garbenex-Download value instead of adding a second header;
        // the other headers carry over unchanged.
        return headers.newBuilder().set("X-Garbenex-Download", "1").build()
    }

    /**
     * Fetch the manga flagged `is_featured=true`. Null on any failure.
     */
    suspend fun getFeaturedManga(): List<BackendMangaList>? = try {
        // Only the first page's results are returned; the pagination next link is ignored.
        val request = GET("$baseUrl/manga/?is_featured=true", headers)
        // A non-success status from awaitSuccess and a decode failure both land in the catch below
        // and become null.
        client.newCall(request).awaitSuccess()
            .let { json.decodeFromJsonResponse(Paginated.serializer(BackendMangaList.serializer()), it).results }
    } catch (e: Throwable) {
        null
    }

    override fun getFilterList(): FilterList {
        // The labels are resolved on each call from the Application context obtained through
        // Injekt.
        val context = Injekt.get<Application>()
        // searchMangaRequest finds each filter by type, so reordering these three does not change
        // the query it builds.
        return FilterList(
            StatusFilter(
                context.stringResource(R.string.status),
                // Index 0 is the "all" entry; every label after it is shifted
                // one position right of its raw Garbenex status code.
                arrayOf(
                    context.stringResource(R.string.all),
                    context.getString(R.string.not_applicable), // 0
                    context.getString(R.string.garbenex_status_ongoing), // 1
                    context.getString(R.string.garbenex_status_completed), // 2
                    context.getString(R.string.garbenex_status_licensed), // 3
                    context.getString(R.string.garbenex_status_publishing_finished), // 4
                    context.getString(R.string.garbenex_status_cancelled), // 5
                    context.getString(R.string.chapter_paused), // 6
                ),
            ),
            GenreFilter(context.stringResource(R.string.garbenex_search_group_genre)),
            SortFilter(
                context.stringResource(R.string.garbenex_source_sort_label),
                arrayOf(
                    context.stringResource(R.string.garbenex_search_sort_default),
                    context.getString(R.string.action_newest),
                    context.getString(R.string.garbenex_source_sort_oldest),
                    context.getString(R.string.garbenex_search_sort_top_rated),
                    context.getString(R.string.garbenex_search_sort_most_chapters),
                ),
            ),
        )
    }

    /**
     * Fetch the newest-updated shelf — manga ordered by `-updated_at`.
     * Null on any failure.
     */
    suspend fun getLatestUpdatesRaw(page: Int): List<BackendMangaList>? = try {
        // Reuses latestUpdatesRequest, so this shelf and the paged latest listing hit the same
        // URL.
        val request = latestUpdatesRequest(page)
        client.newCall(request).awaitSuccess()
            .let { json.decodeFromJsonResponse(Paginated.serializer(BackendMangaList.serializer()), it).results }
    } catch (e: Throwable) {
        null
    }

    /**
     * Fetch the popular-manga shelf — manga ordered by `-id`, reusing
     * `popularMangaRequest`. Null on any failure.
     */
    suspend fun getPopularMangaRaw(page: Int): List<BackendMangaList>? = try {
        // Reuses popularMangaRequest, so the shelf matches the paged popular listing for the same
        // page number.
        val request = popularMangaRequest(page)
        client.newCall(request).awaitSuccess()
            .let { json.decodeFromJsonResponse(Paginated.serializer(BackendMangaList.serializer()), it).results }
    } catch (e: Throwable) {
        null
    }

    override fun popularMangaRequest(page: Int): Request =
        GET("$baseUrl/manga/?ordering=-id&page=$page", headers)

    override fun popularMangaParse(response: Response): MangasPage =
        mangaListParse(response)

    override fun searchMangaRequest(page: Int, query: String, filters: FilterList): Request {
        // The page parameter is always sent; every other parameter below is added only when its
        // filter yields a value.
        val url = "$baseUrl/manga/".toHttpUrl().newBuilder()
            .addQueryParameter("page", page.toString())

        if (query.isNotBlank()) {
            url.addQueryParameter("search", query)
        }

        val statusFilter = filters.filterIsInstance<StatusFilter>().firstOrNull()
        // Worked example: selecting "completed" at index 3 sends status=2, while index 0 ("all")
        // sends no status parameter.
        statusFilter
            ?.state
            // Index 0 is the "all" entry, not a real Garbenex status — every
            // label after it is raw status code + 1. Subtracting 1 recovers
            // the raw code the backend's `?status=` filter matches against.
            ?.takeIf { it != 0 }
            ?.minus(1)
            ?.let { url.addQueryParameter("status", it.toString()) }

        // The genre is free text: " action " is sent as genre=action, and blank or missing input
        // sends nothing.
        filters.filterIsInstance<GenreFilter>().firstOrNull()
            ?.state
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.let { url.addQueryParameter("genre", it) }

        filters.filterIsInstance<SortFilter>().firstOrNull()
            ?.let {
                // The selected sort position indexes SORT_ORDERINGS; when the lookup yields null,
                // no ordering parameter is sent and the backend's own order applies.
                SortFilter.SORT_ORDERINGS[it.state]
                    ?.let { ordering -> url.addQueryParameter("ordering", ordering) }
            }

        return GET(url.build(), headers)
    }

    override fun searchMangaParse(response: Response): MangasPage =
        mangaListParse(response)

    override fun latestUpdatesRequest(page: Int): Request =
        GET("$baseUrl/manga/?ordering=-updated_at&page=$page", headers)

    override fun latestUpdatesParse(response: Response): MangasPage =
        mangaListParse(response)

    override fun mangaDetailsParse(response: Response): SManga {
        // The detail response is a single object, unlike the paginated list endpoints.
        val detail = json.decodeFromJsonResponse(BackendMangaDetail.serializer(), response)
        return SManga.create().apply {
            url = "/manga/${detail.id}/"
            // The Persian title is used unless it is null or blank, in which case the plain title
            // is used.
            title = detail.titlePersian?.takeIf { it.isNotBlank() } ?: detail.title
            author = detail.author
            artist = detail.artist
            // Fold the rating (when present) into the description as a
            // "[RATING:x]" marker line at the top.
            val body = detail.descriptionPersian?.takeIf { it.isNotBlank() } ?: detail.description
            // Worked example: rating 4.5 with body "Foo" gives "[RATING:4.5]\nFoo"; a null body
            // gives "[RATING:4.5]\n"; with no rating the body is kept as is, even if null.
            description = detail.rating?.let { "[RATING:$it]\n${body.orEmpty()}" } ?: body
            genre = detail.genres.joinToString(", ")
            status = detail.status
            thumbnail_url = detail.thumbnailUrl
            // Cache the translation state for this manga.
            MangaTranslationCache.record(url, detail.translationState, detail.hasNew24h)
            initialized = true
        }
    }

    override fun chapterListRequest(manga: SManga): Request {
        // The id passed as the manga query parameter comes from zaa.parseBackendId applied to the
        // stored "/manga/{id}/" url.
        val id = zaa.parseBackendId(manga.url)
        // Ask for a large page so the whole chapter list comes back in a
        // single round-trip.
        return GET("$baseUrl/chapters/?manga=$id&page_size=1000", headers)
    }

    override fun chapterListParse(response: Response): List<SChapter> {
        // Only the results of this single response are used; the next link is not followed.
        val chapters = json.decodeFromJsonResponse(Paginated.serializer(BackendChapter.serializer()), response).results
        // Sorting by chapter number in descending order puts the highest-numbered chapter first.
        return chapters
            .sortedByDescending { it.chapterNumber }
            .map { ch ->
                SChapter.create().apply {
                    url = "/chapters/${ch.id}/"
                    name = ch.name
                    chapter_number = ch.chapterNumber
                    scanlator = ch.scanlator
                    // An ISO-8601 timestamp with an offset becomes epoch milliseconds; a null,
                    // blank or unparseable value becomes 0.
                    date_upload = ch.dateUpload?.takeIf { it.isNotBlank() }?.let {
                        try {
                            OffsetDateTime.parse(it).toInstant().toEpochMilli()
                        } catch (e: Throwable) {
                            0L
                        }
                    } ?: 0L
                }
            }
    }

    override fun pageListRequest(chapter: SChapter): Request {
        val id = zaa.parseBackendId(chapter.url)
        // Uses downloadAwareHeaders, so a page-list fetch made during a download carries the
        // download marker header.
        return GET("$baseUrl/chapters/$id/pages/", downloadAwareHeaders())
    }

    override fun pageListParse(response: Response): List<Page> {
        val detail = json.decodeFromJsonResponse(BackendChapterDetail.serializer(), response)
        // Pages are ordered by the backend index, and each Page keeps that index rather than its
        // position in the list.
        return detail.pages
            .sortedBy { it.index }
            .map { page ->
                Page(index = page.index, imageUrl = page.imageUrl)
            }
    }

    /**
     * Pages already carry their imageUrl from pageListParse, so this step is not used and throws
     * if called.
     */
    override fun imageUrlParse(response: Response): String = throw UnsupportedOperationException()

    /**
     * Fetches the imageUrl set in pageListParse, adding the download marker when the flag is set.
     */
    override fun imageRequest(page: Page): Request = GET(page.imageUrl!!, downloadAwareHeaders())

    /**
     * Throws if called; chapter pages come from pageListRequest and pageListParse instead.
     */
    override fun chapterPageParse(response: Response): SChapter = throw UnsupportedOperationException()

    // ── Helpers ──────────────────────────────────────────────────────────

    fun mangaListParse(response: Response): MangasPage {
        val page = json.decodeFromJsonResponse(Paginated.serializer(BackendMangaList.serializer()), response)
        val mangas = page.results.map { it.toSManga() }
        // hasNextPage is true only when the response has a non-null next link, so the last page
        // stops paging.
        return MangasPage(mangas, hasNextPage = page.next != null)
    }

    companion object {
        /**
         * JvmStatic also exposes this extension as a static method on BackendSource for Java
         * callers.
         */
        @JvmStatic
        fun BackendMangaList.toSManga(): SManga = SManga.create().apply {
            url = "/manga/$id/"
            title = titlePersian?.takeIf { it.isNotBlank() } ?: this@toSManga.title
            author = this@toSManga.author
            status = this@toSManga.status
            // Prefer the small thumbnail when the backend supplies one,
            // falling back to the full-size URL.
            thumbnail_url = thumbnailSmallUrl?.takeIf { it.isNotBlank() } ?: thumbnailUrl
            // Cache the stage signal; published manga are removed from the cache.
            val key = url
            // A "published" stage drops the url's entry from the cache; any other stage value is
            // stored under that url.
            if (stage == "published") {
                MangaStageCache.stages.remove(key)
            } else {
                MangaStageCache.stages[key] = stage
            }
            // Cache the translation-state signal for this manga.
            MangaTranslationCache.record(key, translationState, hasNew24h)
        }
    }
}
