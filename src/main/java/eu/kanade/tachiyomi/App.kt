@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.tachiyomi

import android.app.Application
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.map.Mapper
import eu.kanade.domain.base.BasePreferences
import eu.kanade.tachiyomi.di.AppModule
import eu.kanade.tachiyomi.di.InjektKoinBridge
import eu.kanade.tachiyomi.di.PreferenceModule
import eu.kanade.tachiyomi.di.initExpensiveComponents
import eu.kanade.tachiyomi.ui.manga.customCoverFile
import ir.garbenex.crash.CrashHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logcat.LogPriority
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.core.common.util.system.logcat
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.model.MangaCover
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // An exception that no code catches saves its report and opens the crash screen.
        CrashHandler.install(this)
        InjektKoinBridge.start(AppModule(this).module, PreferenceModule(this).module)
        initExpensiveComponents()
        // Screens hand coil a manga or its cover: either loads from its thumbnail URL, a manga
        // from the custom cover the reader set when there is one.
        SingletonImageLoader.setSafe { context ->
            ImageLoader.Builder(context).components {
                add(Mapper<Manga, Any> { manga, _ -> customCoverFile(this@App, manga.id).takeIf { it.exists() } ?: manga.thumbnailUrl })
                add(Mapper<MangaCover, String> { cover, _ -> cover.url })
            }.build()
        }

        // The start-up steps run in the process's scope, off the main thread; a step that fails is
        // logged and keeps the others and the app running.
        val scope = ProcessLifecycleOwner.get().lifecycleScope as LifecycleCoroutineScopeImpl
        Injekt.get<BasePreferences>().hardwareBitmapThreshold.changes()
            .onEach { ApplyHardwareBitmapThreshold(it)() }
            .launchIn(scope)
        // Each inner list runs in order (the poll posts into the channels, with the session as
        // refreshed); the lists run side by side.
        listOf(
            listOf(CreateNotificationChannels(this)::invoke, RefreshAuthSession()::invoke, PollNotifications(this)::invoke),
            listOf(EnsurePersianLanguageEnabled()::invoke),
            listOf(InitUpdatesWidget(this, scope)::invoke),
            listOf(LoadAdsConfig()::invoke),
            listOf(UploadPendingCrashReports(this)::invoke),
        ).forEach { steps ->
            scope.launchIO {
                steps.forEach { step ->
                    try {
                        step()
                    } catch (e: Exception) {
                        logcat(LogPriority.ERROR, e) { "Start-up step failed" }
                    }
                }
            }
        }
    }
}
