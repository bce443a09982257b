/* Stand-in for androidx.core's ContextCompat (called members only): registers on the platform's API. */
package androidx.core.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler

object ContextCompat {
    const val RECEIVER_EXPORTED = Context.RECEIVER_EXPORTED

    /**
     * Flags pass unchecked; androidx throws unless exactly one export flag is set.
     */
    @JvmStatic
    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int,
    ): Intent? = context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
