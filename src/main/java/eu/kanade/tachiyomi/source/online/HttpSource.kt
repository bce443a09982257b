/*
 * Gives a catalogue source in which every operation is one HTTP request and one parse. Each public
 * suspend method builds a Request with its request method, sends it through client with
 * awaitSuccess, and hands the response to the matching parse method. Subclasses supply baseUrl and
 * the request and parse pairs; the detail, chapter and page requests default to a GET of baseUrl
 * plus the relative url. A response that is not 2xx throws HttpException before any parse runs.
 */
package eu.kanade.tachiyomi.source.online

import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.network.awaitSuccess
import eu.kanade.tachiyomi.source.CatalogueSource
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** A source served over HTTP: each job is a request and a parse of its response. */
abstract class HttpSource : CatalogueSource {

    /** Base URL that the relative manga and chapter URLs hang off. */
    abstract val baseUrl: String

    /**
     * Read on every access from the injected NetworkHelper, so all sources share its client unless
     * one overrides this.
     */
    open val client: OkHttpClient
        get() = Injekt.get<NetworkHelper>().client

    /** Headers sent with every request. */
    val headers: Headers by lazy { headersBuilder().build() }

    /**
     * The builder is read once, on the first use of headers, so headers can't change after that.
     */
    protected open fun headersBuilder() = Headers.Builder()

    override suspend fun getPopularManga(page: Int): MangasPage =
        popularMangaParse(client.newCall(popularMangaRequest(page)).awaitSuccess())

    protected abstract fun popularMangaRequest(page: Int): Request

    protected abstract fun popularMangaParse(response: Response): MangasPage

    override suspend fun getSearchManga(page: Int, query: String, filters: FilterList): MangasPage =
        searchMangaParse(client.newCall(searchMangaRequest(page, query, filters)).awaitSuccess())

    protected abstract fun searchMangaRequest(page: Int, query: String, filters: FilterList): Request

    protected abstract fun searchMangaParse(response: Response): MangasPage

    override suspend fun getLatestUpdates(page: Int): MangasPage =
        latestUpdatesParse(client.newCall(latestUpdatesRequest(page)).awaitSuccess())

    protected abstract fun latestUpdatesRequest(page: Int): Request

    protected abstract fun latestUpdatesParse(response: Response): MangasPage

    override suspend fun getMangaDetails(manga: SManga): SManga =
        mangaDetailsParse(client.newCall(mangaDetailsRequest(manga)).awaitSuccess())

    /**
     * baseUrl and manga.url are joined by plain concatenation, so exactly one of them must supply
     * the slash between them.
     */
    open fun mangaDetailsRequest(manga: SManga): Request = GET(baseUrl + manga.url, headers)

    protected abstract fun mangaDetailsParse(response: Response): SManga

    /** The address of the manga, for sharing or opening in a browser. */
    open fun getMangaUrl(manga: SManga): String = mangaDetailsRequest(manga).url.toString()

    override suspend fun getChapterList(manga: SManga): List<SChapter> =
        chapterListParse(client.newCall(chapterListRequest(manga)).awaitSuccess())

    protected open fun chapterListRequest(manga: SManga): Request = GET(baseUrl + manga.url, headers)

    protected abstract fun chapterListParse(response: Response): List<SChapter>

    /** Parses a single chapter from its page. */
    protected abstract fun chapterPageParse(response: Response): SChapter

    override suspend fun getPageList(chapter: SChapter): List<Page> =
        pageListParse(client.newCall(pageListRequest(chapter)).awaitSuccess())

    protected open fun pageListRequest(chapter: SChapter): Request = GET(baseUrl + chapter.url, headers)

    protected abstract fun pageListParse(response: Response): List<Page>

    /** Reads the image URL of a page whose list held only page URLs. */
    open suspend fun getImageUrl(page: Page): String =
        imageUrlParse(client.newCall(GET(page.url, headers)).awaitSuccess())

    protected abstract fun imageUrlParse(response: Response): String

    /**
     * imageUrl must be set before this is called; a null one makes !! throw NullPointerException.
     */
    open fun imageRequest(page: Page): Request = GET(page.imageUrl!!, headers)

    /**
     * By default a source has no filters, and search gets an empty list.
     */
    override fun getFilterList() = FilterList()
}
