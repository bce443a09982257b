/*
 * Exposes a fixed version name and code, and lists the MIME type of every ImageUtil image type as
 * supported.
 */
package eu.kanade.tachiyomi

import tachiyomi.core.common.util.system.ImageUtil

object AppInfo {
    val versionName: String
        get() = "1.17.0"

    val versionCode: Int
        get() = 85

    fun getSupportedImageMimeTypes(): List<String> {
        return ImageUtil.ImageType.entries.map { it.mime }
    }
}
