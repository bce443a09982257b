package eu.kanade.tachiyomi.di

import android.app.Application
import android.content.Context
import kotlinx.serialization.json.Json
import org.koin.dsl.module

/**
 * The app-wide services. The network, sources, database and interactors are defined here too,
 * each one line in [module].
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
