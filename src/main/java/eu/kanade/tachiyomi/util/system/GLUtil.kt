package eu.kanade.tachiyomi.util.system

import ir.garbenex.ads.AdProviderCallback

/** The device's largest texture, worked out once by [AdProviderCallback]'s case 13. */
object GLUtil {
    val DEVICE_TEXTURE_LIMIT: Int by lazy { AdProviderCallback(13)() as Int }
}
