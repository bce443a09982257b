/* Stand-in for the Android-only part of Compose UI: the Android context of the composition, provided by the host. */
package androidx.compose.ui.platform

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.view.View
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }

val LocalConfiguration = compositionLocalOf<Configuration> { error("CompositionLocal LocalConfiguration not present") }

val LocalResources = compositionLocalOf<Resources> { error("CompositionLocal LocalResources not present") }

/** Opens a link as an ACTION_VIEW intent, as on Android. */
class AndroidUriHandler(private val context: Context) : UriHandler {
    override fun openUri(uri: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}
