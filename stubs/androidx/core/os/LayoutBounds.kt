// A stand-in for androidx.core's layout-bounds check (Android-only, not served here); not the
// app's code: whether the developer setting "show layout bounds" is on.
package androidx.core.os

import android.os.SystemProperties

fun getIsShowingLayoutBounds(): Boolean = SystemProperties.getBoolean("debug.layout", false)
