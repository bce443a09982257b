package eu.kanade.tachiyomi.util.system

import ir.garbenex.ads.AdProviderCallback

/** Facts about the device, each worked out once by its case of [AdProviderCallback]. */
object DeviceUtil {
    val isMiui: Boolean by lazy { AdProviderCallback(8)() as Boolean }

    val isSamsung: Boolean by lazy { AdProviderCallback(10)() as Boolean }
}
