/* Stand-in for Play services' Status and CommonStatusCodes (called members only). */
package com.google.android.gms.common.api

class Status(val statusCode: Int)

object CommonStatusCodes {
    const val SUCCESS = 0
}
