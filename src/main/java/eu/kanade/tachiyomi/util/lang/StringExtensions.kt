package eu.kanade.tachiyomi.util.lang

/** Cuts the string to [count] characters, ending with [replacement] where it was cut. */
fun String.chop(count: Int, replacement: String = "…"): String =
    if (length > count) take(count - replacement.length) + replacement else this

/**
 * Compares ignoring case, with runs of digits compared by their value, so "Chapter 2" comes
 * before "Chapter 10".
 */
fun String.compareToCaseInsensitiveNaturalOrder(other: String): Int {
    val a = chunks(lowercase())
    val b = chunks(other.lowercase())
    for (i in 0 until minOf(a.size, b.size)) {
        val x = a[i]
        val y = b[i]
        val result = if (x[0].isDigit() && y[0].isDigit()) {
            val xv = x.trimStart('0')
            val yv = y.trimStart('0')
            if (xv.length != yv.length) xv.length - yv.length else xv.compareTo(yv)
        } else {
            x.compareTo(y)
        }
        if (result != 0) return result
    }
    return a.size - b.size
}

private fun chunks(s: String): List<String> = Regex("\\d+|\\D+").findAll(s).map { it.value }.toList()
