package ir.garbenex.source.backend

import eu.kanade.tachiyomi.source.model.Filter

/** Status select filter. */
internal class StatusFilter(name: String, values: Array<Any?>, state: Int = 0) :
    Filter.Select<Any?>(name, values, state)
