/*
 * Registers a broadcast receiver for the SMS Retriever result, then starts the Play services
 * retriever, and passes the first six-digit run in a successful message to the callback. The
 * caller owns the returned handle and closes it to unregister the receiver, and a failed
 * unregister is swallowed.
 */
package ir.garbenex.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Listens for the SMS Retriever broadcast and passes on the first 6-digit code found in the message.
 */
object OtpRetriever {

    /**
     * Finds the first six consecutive digits anywhere in the text, so "code 1234567" yields
     * "123456".
     */
    val CODE_REGEX = Regex("(\\d{6})")

    fun start(context: Context, onCode: (String) -> Unit): AutoCloseable {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
                val extras = intent.extras ?: return
                val status = extras[SmsRetriever.EXTRA_STATUS] as? Status ?: return
                if (status.statusCode != CommonStatusCodes.SUCCESS) return

                val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
                CODE_REGEX.find(message)?.groupValues?.getOrNull(1)?.let(onCode)
            }
        }
        // The receiver is exported, but only senders holding the retriever's send permission can
        // deliver to it.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )
        SmsRetriever.getClient(context).startSmsRetriever()
        return AutoCloseable { runCatching { context.unregisterReceiver(receiver) } }
    }
}
