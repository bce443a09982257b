/* Stand-in for Voyager navigator's Android BackHandler actual (the Android artifact is an AAR; the desktop jar's own does nothing): back pops the navigator through activity-compose's BackHandler, as on Android. This class replaces the desktop jar's ActualsKt on the class path. */
package cafe.adriel.voyager.navigator.internal

import androidx.compose.runtime.Composable

@Composable
internal fun BackHandler(enabled: Boolean, onBack: () -> Unit) = androidx.activity.compose.BackHandler(enabled, onBack)
