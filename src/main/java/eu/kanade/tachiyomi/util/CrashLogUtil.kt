package eu.kanade.tachiyomi.util

import android.content.Context
import android.os.Build
import eu.kanade.tachiyomi.AppInfo

/** What a bug report needs to know about the app and the device. */
class CrashLogUtil(private val context: Context) {

    fun getDebugInfo(): String = """
        App: ${context.packageName} ${AppInfo.versionName} (${AppInfo.versionCode})
        Android: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})
        Device: ${Build.MANUFACTURER} ${Build.MODEL}
    """.trimIndent()
}
