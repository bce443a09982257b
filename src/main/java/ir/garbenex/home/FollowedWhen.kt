package ir.garbenex.home

import ir.garbenex.translation.Recency

/** When a followed row's news landed: today, or a relative label for an older one. */
sealed interface FollowedWhen {
    /**
     * Either bound may be null.
     */
    data class Today(val from: Int?, val to: Int?) : FollowedWhen

    /**
     * Older news keeps only a relative recency label.
     */
    data class Ago(val recency: Recency) : FollowedWhen
}
