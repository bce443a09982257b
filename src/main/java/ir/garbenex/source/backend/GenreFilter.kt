package ir.garbenex.source.backend

import eu.kanade.tachiyomi.source.model.Filter

/**
 * A plain-text genre filter for the browse screen.
 */
class GenreFilter(name: String, state: String = "") : Filter.Text(name, state)
