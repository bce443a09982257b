package eu.kanade.tachiyomi.di

import android.app.Application
import android.content.Context
import kotlinx.serialization.json.Json
import org.koin.dsl.module

/**
 * The app-wide services, one definition each; the network, sources, database and interactors
 * belong in [module] as well.
 */
class AppModule(val app: Application) : InjektModule {
    val module = module {
        single<Application> { app }
        single<Context> { app }
        single {
            Json {
                ignoreUnknownKeys = true
                explicitNulls = false
            }
        }
    }
}
