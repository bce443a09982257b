package ir.tapsell.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest

/**
 * The app's list-image helper and its access client (the obfuscator moved both into this package
 * under these names).
 */
class tpsla {
    companion object {
        /** The image request for a cover in a list or grid, remembered per [url]. */
        @Composable
        fun rememberListImageRequest(url: String?): ImageRequest {
            val context = LocalPlatformContext.current
            return remember(url, context) { ImageRequest.Builder(context).data(url).build() }
        }
    }
}
