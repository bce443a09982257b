package ir.garbenex.home

import com.google.android.gms.signin.zaa
import kotlinx.coroutines.flow.update
import tachiyomi.domain.history.model.HistoryWithRelations

suspend fun HomeModel.observeHistory(history: List<HistoryWithRelations>) {
    // Keeps only the first history entry per manga, so input order decides which chapter shows,
    // then caps the list at 12.
    val items = history
        .distinctBy { it.mangaId }
        .take(12)
        .map {
            ContinueItem(
                mangaId = it.mangaId,
                coverData = it.coverData,
                title = it.title,
                chapterNumber = it.chapterNumber,
            )
        }
    // Missing manga and ids not above zero are skipped.
    val backendIds = items
        .mapNotNull { item ->
            getManga.await(item.mangaId)
                // Only manga from source 7000 carry a backend id in their url
                ?.takeIf { it.source == 7000L }
                ?.let { zaa.parseBackendId(it.url) }
                ?.takeIf { id -> id > 0 }
        }
        .toSet()
    mutableState.update {
        it.copy(continueItems = items, continueBackendIds = backendIds)
    }
}
