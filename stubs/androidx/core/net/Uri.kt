/* Stand-in for androidx.core's Uri extensions (core AAR). */
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
