/*
 * Copies the stored integer into ImageUtil's global hardware bitmap threshold when invoked.
 */
package eu.kanade.tachiyomi

import tachiyomi.core.common.util.system.ImageUtil

internal class ApplyHardwareBitmapThreshold(
    private val value: Int,
) {
    suspend operator fun invoke() {
        ImageUtil.hardwareBitmapThreshold = value
    }
}
