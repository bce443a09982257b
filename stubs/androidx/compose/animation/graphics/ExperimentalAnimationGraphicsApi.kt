/* Stand-in for Compose's animation-graphics opt-in marker (not served here). */
package androidx.compose.animation.graphics

@RequiresOptIn
annotation class ExperimentalAnimationGraphicsApi
