/*
 * Fetches a manga's translation record on the IO context and maps it to a DetailStatus held in the
 * produced Compose state.
 */
package eu.kanade.presentation.manga

import androidx.compose.runtime.ProduceStateScope
import ir.garbenex.translation.DetailStatus
import ir.garbenex.translation.`DetailStatus$Complete`
import ir.garbenex.translation.`DetailStatus$InProgress`
import ir.garbenex.translation.`DetailStatus$NotPlanned`
import ir.garbenex.translation.`DetailStatus$Queued`
import ir.garbenex.translation.`DetailStatus$ReleasedComplete`
import ir.garbenex.translation.TranslationItemDto
import ir.tapsell.sdk.tpslak
import tachiyomi.core.common.util.lang.withIOContext

internal suspend fun ProduceStateScope<DetailStatus?>.loadTranslationStatus(
    backendMangaId: Long,
    isBackend: Boolean,
) {
    // Outside backend mode, or without a positive id, the state keeps its current value.
    if (!isBackend || backendMangaId <= 0L) return
    val client = tpslak(18)
    // A thrown failure sets null, unlike NotPlanned, which means the call succeeded but returned
    // no item.
    value = runCatching {
        withIOContext<TranslationItemDto?> { client.getTranslation(backendMangaId) }
    }.let { res ->
        if (res.isFailure) null
        else {
            val item = res.getOrNull()
            when {
                item == null -> `DetailStatus$NotPlanned`.INSTANCE
                item.status == "translating" -> `DetailStatus$InProgress`(item)
                // A done item from full_release must match before plain done; any other status
                // counts as queued.
                item.status == "done" && item.source == "full_release" ->
                    `DetailStatus$ReleasedComplete`(item)
                item.status == "done" -> `DetailStatus$Complete`(item)
                else -> `DetailStatus$Queued`(item)
            }
        }
    }
}
