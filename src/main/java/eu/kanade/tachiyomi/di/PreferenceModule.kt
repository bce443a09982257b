/*
 * Collects the app's preference definitions into one Koin module: the PreferenceStore, a storage
 * folder provider and the preference classes, each a single built on first lookup. Most go through
 * singleFrom with a factory object, the rest through inline lambdas. Koin resolves dependencies
 * only when an instance is requested, so the order of definitions does not matter.
 */
package eu.kanade.tachiyomi.di

import eu.kanade.domain.base.BasePreferences
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.tachiyomi.App
import eu.kanade.tachiyomi.core.security.SecurityPreferences
import eu.kanade.tachiyomi.ui.reader.setting.ReaderPreferences
import ir.garbenex.alerts.AlertsPreferences
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.home.HomePreferences
import ir.garbenex.intro.IntroPreferences
import ir.garbenex.news.NewsPreferences
import ir.garbenex.onboarding.OnboardingPreferences
import org.koin.dsl.module
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.core.common.storage.AndroidStorageFolderProvider
import tachiyomi.domain.download.service.DownloadPreferences
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.domain.storage.service.StoragePreferences
import tachiyomi.domain.updates.service.UpdatesPreferences

/**
 * Factories handed this module read app, so the store and BasePreferences are built on this App.
 */
class PreferenceModule(val app: App) : InjektModule {
    /** The store and the preference classes, one instance each for the app. */
    val module = module {
        // singleFrom casts the factory's result to the named type with a checked cast, so a
        // factory returning the wrong class throws ClassCastException at first lookup.
        singleFrom<PreferenceStore>(AndroidPreferenceStoreFactory(this@PreferenceModule))
        single { AndroidStorageFolderProvider(app) }
        singleFrom<BasePreferences>(BasePreferencesFactory(this@PreferenceModule))
        singleFrom<UiPreferences>(UiPreferencesFactory())
        singleFrom<LibraryPreferences>(LibraryPreferencesFactory())
        singleFrom<DownloadPreferences>(DownloadPreferencesFactory())
        singleFrom<UpdatesPreferences>(UpdatesPreferencesFactory())
        singleFrom<StoragePreferences>(StoragePreferencesFactory())
        singleFrom<ReaderPreferences>(ReaderPreferencesFactory())
        // get() resolves the constructor argument by its parameter type from the same registry.
        single { SourcePreferences(get()) }
        single { SecurityPreferences(get()) }
        singleFrom<AuthPreferences>(AuthPreferencesFactory())
        singleFrom<AlertsPreferences>(AlertsPreferencesFactory())
        singleFrom<HomePreferences>(HomePreferencesFactory())
        singleFrom<IntroPreferences>(IntroPreferencesFactory())
        singleFrom<NewsPreferences>(NewsPreferencesFactory())
        singleFrom<OnboardingPreferences>(OnboardingPreferencesFactory())
    }
}
