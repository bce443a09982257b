package eu.kanade.tachiyomi.di

import eu.kanade.tachiyomi.App

/**
 * Holds the App passed to AndroidPreferenceStore and BasePreferences by their factories.
 */
class PreferenceModule(val app: App) : InjektModule {
}
