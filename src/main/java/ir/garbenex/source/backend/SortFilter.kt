package ir.garbenex.source.backend

import eu.kanade.tachiyomi.source.model.Filter

/** Sort-order select; [SORT_ORDERINGS] holds the ordering for each option, null for none. */
internal class SortFilter(name: String, values: Array<Any?>, state: Int = 0) :
    Filter.Select<Any?>(name, values, state) {
    companion object {
        /**
         * Indexed by select state; keep aligned with values. Index 0 has no ordering.
         */
        val SORT_ORDERINGS: Array<String?> = arrayOf(null, "-id", "id", "-rating", "-chapter_count")
    }
}
