package eu.kanade.tachiyomi.util.lang

import java.security.MessageDigest

object Hash {

    /** The MD5 digest of [string]'s UTF-8 bytes as 32 lower-case hex digits. */
    fun md5(string: String): String =
        MessageDigest.getInstance("MD5").digest(string.toByteArray()).joinToString("") { "%02x".format(it) }
}
