package ir.garbenex.news

import tachiyomi.core.common.preference.PreferenceStore

/** The store that the news screens keep their selected chip, cached list and recent searches in. */
class NewsPreferences(
    val store: PreferenceStore,
)
