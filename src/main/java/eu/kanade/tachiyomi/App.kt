package eu.kanade.tachiyomi

import android.app.Application
import eu.kanade.tachiyomi.di.AppModule
import eu.kanade.tachiyomi.di.InjektKoinBridge
import eu.kanade.tachiyomi.di.PreferenceModule

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        InjektKoinBridge.start(AppModule(this).module, PreferenceModule(this).module)
    }
}
