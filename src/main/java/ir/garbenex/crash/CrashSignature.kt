package ir.garbenex.crash

import java.security.MessageDigest

object CrashSignature {
    /**
     * Matches from the first "(" to a ")" ending the text, e.g. "(B.kt:12)".
     */
    val frameArgs = Regex("\\(.*\\)$")

    // Lowercase hex SHA-1 of the UTF-8 bytes of [input].
    fun sha1(input: String): String {
        return MessageDigest.getInstance("SHA-1")
            .digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
