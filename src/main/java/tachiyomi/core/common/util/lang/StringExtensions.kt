package tachiyomi.core.common.util.lang

import java.text.Collator
import java.util.Locale

/** Compares by the rules of the default locale's language rather than by char codes. */
fun String.compareToWithCollator(other: String): Int =
    Collator.getInstance(Locale.getDefault()).compare(this, other)
