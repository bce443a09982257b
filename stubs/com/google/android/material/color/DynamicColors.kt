// Stand-in for material-components' DynamicColors (not served here): whether the platform offers dynamic colours (Android 12 on).
package com.google.android.material.color

import android.os.Build

object DynamicColors {
    @JvmStatic
    fun isDynamicColorAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
