package ir.garbenex.home

import ir.garbenex.alerts.TeamNoteDto
import ir.garbenex.translation.TEHRAN
import ir.garbenex.translation.recencyOf
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * Compose-free helpers for Home's card layout.
 */

/**
 * `runCatching` would swallow [CancellationException]; it is rethrown here so
 * cancellation propagates instead of surfacing as `Module.Failed`.
 */
internal suspend fun <T> loadModule(block: suspend () -> T): Module<T> = try {
    Module.Ready(block())
} catch (cancelled: CancellationException) {
    throw cancelled
} catch (_: Throwable) {
    // Every other Throwable, Errors included, becomes Failed and its cause is dropped.
    Module.Failed
}

/** What a module renders — [isEmpty] decides whether a ready payload shows no card at all. */
internal fun <T : Any> Module<T>.slot(isEmpty: (T) -> Boolean): Slot = when (this) {
    Module.Loading -> Slot.LOADING
    Module.Failed -> Slot.FAILED
    is Module.Ready -> if (isEmpty(value)) Slot.EMPTY else Slot.READY
}

/** Appends every slot except an empty one. */
internal fun MutableList<HomeEntry>.addSlot(section: HomeSection, slot: Slot) {
    // Loading and failed slots still get an entry; only empty ones vanish.
    if (slot != Slot.EMPTY) add(HomeEntry(section, slot))
}

/** Builds the displayed team note, falling back to the title and the author's first letter when blank. */
internal fun teamNoteView(dto: TeamNoteDto, now: Instant): TeamNoteView {
    val body = if (dto.bodyFa.isBlank()) dto.titleFa else dto.bodyFa
    // An empty author name gives an empty initial.
    val initial = if (dto.authorInitial.isBlank()) dto.authorName.take(1) else dto.authorInitial
    // Recency is judged in the TEHRAN zone, whatever zone the device uses.
    val recency = recencyOf(dto.createdAt, now, TEHRAN)
    // Only in-app deeplinks are kept.
    val link = if (dto.deeplink.startsWith("garbenex://")) dto.deeplink else null
    return TeamNoteView(body, dto.authorName, initial, recency, link)
}
