/* Stand-in for androidx.interpolator's LinearOutSlowInInterpolator (AAR), as the platform's own. */
package androidx.interpolator.view.animation

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

class LinearOutSlowInInterpolator : Interpolator by PathInterpolator(0f, 0f, 0.2f, 1f)
