package ir.garbenex.news

import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.network.GET
import eu.kanade.tachiyomi.network.await
import eu.kanade.tachiyomi.network.decodeFromJsonResponse
import eu.kanade.tachiyomi.ui.manga.MangaScreen
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.Paginated
import ir.garbenex.translation.FollowRepository
import okhttp3.HttpUrl.Companion.toHttpUrl
import tachiyomi.core.common.util.lang.withIOContext

/** Finds the backend id of a manga an article names only by title (and author); null when none matches. */
object NewsMangaResolver {
    suspend fun resolve(title: String, author: String?): Long? = runCatching {
        val api = NewsApiClient()
        withIOContext {
            val url = "$BACKEND_HOST/api/v1/manga/".toHttpUrl().newBuilder().addQueryParameter("search", title).build()
            api.client.newCall(GET(url.toString())).await().use { response ->
                if (!response.isSuccessful) error("HTTP ${response.code}")
                api.json.decodeFromJsonResponse(Paginated.serializer(BackendMangaList.serializer()), response).results
            }
        }.firstOrNull { (it.title == title || it.titlePersian == title) && (author == null || it.author == author) }?.id
    }.getOrNull()
}

/** Opens a backend manga: its library row is made if needed, then its page. */
object NewsMangaNavigator {
    suspend fun open(navigator: Navigator, backendId: Long, title: String) {
        navigator.push(MangaScreen(FollowRepository().localMangaId(backendId, title, null)))
    }
}
