/*
 * Declares the app's dependency graph as one Koin module: the Application and Context, a shared
 * Json, the HTTP and chapter cache helpers, the source manager holding the backend source, the
 * SQLite database, the repositories and the domain interactors. Entries under single are built on
 * first request, and that same instance goes to every later request. Entries under factoryOf build
 * a new object on each request, with every constructor parameter looked up in this graph by type.
 * initExpensiveComponents sits outside the module and only queues work on the main thread.
 */
package eu.kanade.tachiyomi.di

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import eu.kanade.domain.chapter.interactor.SyncChaptersWithSource
import eu.kanade.domain.manga.interactor.UpdateManga
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.data.cache.ChapterCache
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.source.AndroidSourceManager
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.source.backend.BackendSource
import kotlinx.serialization.json.Json
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import tachiyomi.data.Database
import tachiyomi.data.DateColumnAdapter
import tachiyomi.data.History
import tachiyomi.data.Mangas
import tachiyomi.data.StringListColumnAdapter
import tachiyomi.data.UpdateStrategyColumnAdapter
import tachiyomi.data.category.CategoryRepositoryImpl
import tachiyomi.data.chapter.ChapterRepositoryImpl
import tachiyomi.data.history.HistoryRepositoryImpl
import tachiyomi.data.manga.MangaRepositoryImpl
import tachiyomi.data.release.ReleaseServiceImpl
import tachiyomi.data.updates.UpdatesRepositoryImpl
import tachiyomi.domain.category.interactor.CreateCategoryWithName
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.interactor.SetMangaCategories
import tachiyomi.domain.category.repository.CategoryRepository
import tachiyomi.domain.chapter.interactor.GetChaptersByMangaId
import tachiyomi.domain.chapter.interactor.GetSyncableChaptersModifiedSince
import tachiyomi.domain.chapter.interactor.UpdateChapter
import tachiyomi.domain.chapter.repository.ChapterRepository
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.history.interactor.GetNextChapters
import tachiyomi.domain.history.repository.HistoryRepository
import tachiyomi.domain.manga.interactor.GetFavorites
import tachiyomi.domain.manga.interactor.GetLibraryManga
import tachiyomi.domain.manga.interactor.GetManga
import tachiyomi.domain.manga.interactor.GetMangaByUrlAndSourceId
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.domain.manga.repository.MangaRepository
import tachiyomi.domain.release.interactor.GetApplicationRelease
import tachiyomi.domain.release.service.ReleaseService
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.domain.updates.interactor.GetUpdates
import tachiyomi.domain.updates.repository.UpdatesRepository
import uy.kohesive.injekt.api.FullTypeReference

/**
 * The app-wide services, one definition each: add a new service, repository or interactor to
 * [module].
 */
class AppModule(val app: Application) : InjektModule {
    val module = module {
        // The one Application is registered as both Application and Context, so a request for
        // either type gets the same object.
        single<Application> { app }
        single<Context> { app }
        single {
            // ignoreUnknownKeys lets a JSON body carry fields a model lacks without failing to
            // decode. With explicitNulls false, null properties are left out when encoding, and a
            // missing field decodes as null for a nullable property.
            Json {
                ignoreUnknownKeys = true
                explicitNulls = false
            }
        }
        // Kept as one instance so the whole app shares one set of HTTP clients and one disk cache
        // directory.
        single { NetworkHelper(app) }
        single { ChapterCache(app) }
        // The backend's source (7000); any other id gets a stub.
        single<SourceManager> { AndroidSourceManager(listOf(BackendSource())) }

        single {
            // The file is tachiyomi.db; the adapters map History's read time and the genre and
            // update strategy columns of Mangas between stored values and Kotlin types.
            Database(
                AndroidSqliteDriver(Database.Schema, app, "tachiyomi.db"),
                History.Adapter(readAtAdapter = DateColumnAdapter),
                Mangas.Adapter(genreAdapter = StringListColumnAdapter, update_strategyAdapter = UpdateStrategyColumnAdapter),
            )
        }
        // Each get() is filled by type from this module when the repository is first requested.
        single<MangaRepository> { MangaRepositoryImpl(get()) }
        single<ChapterRepository> { ChapterRepositoryImpl(get()) }
        single<CategoryRepository> { CategoryRepositoryImpl(get()) }
        single<HistoryRepository> { HistoryRepositoryImpl(get()) }
        single<UpdatesRepository> { UpdatesRepositoryImpl(get()) }
        // The release service's two looked-up arguments come from this graph, and its base path is
        // the backend's v1 API under BACKEND_HOST.
        single<ReleaseService> { ReleaseServiceImpl(get(), get(), "$BACKEND_HOST/api/v1") }

        // Each injection of an interactor gets a new object.
        factoryOf(::GetManga)
        factoryOf(::GetFavorites)
        factoryOf(::GetLibraryManga)
        factoryOf(::GetMangaByUrlAndSourceId)
        factoryOf(::NetworkToLocalManga)
        factoryOf(::UpdateManga)
        factoryOf(::GetChaptersByMangaId)
        factoryOf(::UpdateChapter)
        factoryOf(::SyncChaptersWithSource)
        factoryOf(::GetSyncableChaptersModifiedSince)
        factoryOf(::GetCategories)
        factoryOf(::CreateCategoryWithName)
        factoryOf(::SetMangaCategories)
        factoryOf(::GetHistory)
        factoryOf(::GetNextChapters)
        factoryOf(::GetUpdates)
        // Unlike the interactors around it, DownloadManager is a single, so all injections share
        // one instance.
        single { DownloadManager(app) }
        factoryOf(::GetApplicationRelease)
    }
}

/** Builds the heavier services on the main thread once it is free, ahead of their first use. */
fun initExpensiveComponents() {
    // post only queues the runnable: it runs on the main thread after the work already queued
    // there, never inside this call.
    Handler(Looper.getMainLooper()).post(AppModuleRunnable(0))
}

class `AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$1` : FullTypeReference<NetworkHelper>()
class `AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$2` : FullTypeReference<SourceManager>()
class `AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$3` : FullTypeReference<Database>()
class `AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$4` : FullTypeReference<DownloadManager>()
class `AppModuleKt$initExpensiveComponents$lambda$0$$inlined$get$5` : FullTypeReference<ChapterCache>()
