/*
 * Stand-in for Play services' SmsRetriever (called members only): the names of the broadcast that
 * carries a retrieved SMS, and a client whose start does nothing, since no SMS arrives here.
 */
package com.google.android.gms.auth.api.phone

import android.content.Context

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient()
}

class SmsRetrieverClient {
    fun startSmsRetriever() = Unit
}
