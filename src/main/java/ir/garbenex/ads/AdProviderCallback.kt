/*
 * A single zero-argument function whose result is chosen by classId in one when expression and is
 * recomputed on every call, with nothing cached. The cases return Unit placeholders, a preference
 * read, device checks for MIUI and Samsung, a parsed Samsung platform version, GL texture size
 * probing, alert serializers and a repository, the current instant, lifecycle and connectivity
 * checks, a backend client, the injected Json and a fresh false Compose state. Any other id
 * returns the intro page count. Callers must cast the Any? result to the type their id yields.
 */
package ir.garbenex.ads

import android.content.Context
import android.os.Build

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.material.color.DynamicColors

import eu.kanade.domain.base.BasePreferences
import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.util.system.DeviceUtil
import eu.kanade.tachiyomi.util.system.GLUtil
import eu.kanade.tachiyomi.util.system.isOnline

import ir.garbenex.alerts.AlertItemDto
import ir.garbenex.alerts.AlertsRepository
import ir.garbenex.deeplink.`DeepLinkHandlerKt$$ExternalSyntheticLambda1`
import ir.garbenex.intro.IntroFlow
import ir.garbenex.source.backend.backendClient

import java.time.Instant

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import kotlin.math.max

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import logcat.LogPriority
import logcat.asLog
import logcat.logcat

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Zero-argument callback whose result is selected by [classId].
 */
class AdProviderCallback(val classId: Int) : () -> Any? { override fun invoke(): Any? = when (classId) {
    0 -> Unit
    1 -> Unit
    2 -> Unit
    3 -> Unit
    4 -> Unit
    5 -> Unit
    6 -> Unit
    7 -> Injekt.get<BasePreferences>().alwaysDecodeLongStripWithSSIV.get()
    8 -> {
        // Reads the hidden system property by reflection; any failure is logged and treated as not
        // MIUI.
        val miuiVersionName = try {
            Class.forName("android.os.SystemProperties")
                .getDeclaredMethod("get", String::class.java)
                .invoke(null, "ro.miui.ui.version.name") as String
        } catch (e: Exception) {
            DeviceUtil.logcat(LogPriority.WARN) { "Unable to use SystemProperties.get()" + "\n" + e.asLog() }
            null
        }
        miuiVersionName != null && miuiVersionName.isNotEmpty()
    }
    9 -> if (DeviceUtil.isMiui) {
        Build.VERSION.INCREMENTAL.substringBefore('.').trimStart('V').toIntOrNull()
    } else {
        null
    }
    10 -> Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    11 -> try {
        // Example: a field value of 110500 minus 90000 is 20500, which is formatted as 2.5 and
        // parsed to 2.5; a negative difference returns 1.0.
        val semPlatformInt = Build.VERSION::class.java.getDeclaredField("SEM_PLATFORM_INT").getInt(null) - 90000
        if (semPlatformInt < 0) {
            1.0
        } else {
            "${semPlatformInt / 10000}.${semPlatformInt % 10000 / 100}".toDouble()
        }
    } catch (e: Exception) {
        // The field is missing on this platform
        null
    }
    12 -> DynamicColors.isDynamicColorAvailable() ||
        (DeviceUtil.isSamsung && Build.VERSION.SDK_INT >= 31)
    13 -> {
        // Largest pbuffer width over all EGL configs, at least 2048
        val egl = EGLContext.getEGL() as EGL10
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        egl.eglInitialize(display, IntArray(2))
        val totalConfigurations = IntArray(1)
        // The first call passes a null array and only reports the config count, which sizes the
        // array filled by the second call.
        egl.eglGetConfigs(display, null, 0, totalConfigurations)
        val configurationsList = arrayOfNulls<EGLConfig>(totalConfigurations[0])
        egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations)
        val textureSize = IntArray(1)
        var maximumTextureSize = 0
        for (i in 0 until totalConfigurations[0]) {
            egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize)
            if (maximumTextureSize < textureSize[0]) {
                maximumTextureSize = textureSize[0]
            }
        }
        // The display initialized above is terminated before the result is returned.
        egl.eglTerminate(display)
        max(maximumTextureSize, 2048)
    }
    14 -> {
        // Texture limit followed by the smaller multiples of 1024
        val count = GLUtil.DEVICE_TEXTURE_LIMIT / 1024
        // Example: a limit of 5000 gives count 4 and the list 5000, 4096, 3072, 2048. A limit of
        // 4096 skips the equal 4096 and gives 4096, 3072, 2048. 1024 is never added.
        buildList(count) {
            add(GLUtil.DEVICE_TEXTURE_LIMIT)
            for (i in count downTo 2) {
                val size = i * 1024
                if (size < GLUtil.DEVICE_TEXTURE_LIMIT) {
                    add(size)
                }
            }
        }
    }
    15 -> ListSerializer(AlertItemDto.serializer())
    16 -> AlertsRepository()
    17 -> Instant.now()
    18 -> ListSerializer(AlertItemDto.serializer())
    // True only while the app process is at least started, meaning it has a started activity.
    19 -> ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    20 -> Unit
    21 -> Unit
    22 -> Instant.now()
    23 -> ListSerializer(AlertItemDto.serializer())
    24 -> backendClient(Injekt.get<NetworkHelper>().nonCloudflareClient)
    25 -> Injekt.get<Json>()
    26 -> `DeepLinkHandlerKt$$ExternalSyntheticLambda1`()
    27 -> Injekt.get<Context>().isOnline()
    // Each call creates a new state object, so callers must keep the instance they receive.
    28 -> mutableStateOf(false)
    else -> IntroFlow.PAGES.size
} }
