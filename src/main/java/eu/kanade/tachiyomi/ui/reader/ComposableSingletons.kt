@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.tachiyomi.ui.reader

import androidx.compose.runtime.internal.ComposableLambdaImpl
import ir.garbenex.alerts.`AlertsScreenKt$$ExternalSyntheticLambda0`

// Names are kept as generated, since other compiled code refers to them directly
object `ComposableSingletons$ReaderActivityKt` {
    /**
     * Exposed as a plain static field, so callers read it directly without a getter.
     */
    @JvmField
    val `lambda$1335448277`: ComposableLambdaImpl =
        ComposableLambdaImpl(1335448277, `AlertsScreenKt$$ExternalSyntheticLambda0`(13), false)
}
