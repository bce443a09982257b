package eu.kanade.tachiyomi.util.lang

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The day that these epoch milliseconds fall on in the device's time zone. */
fun Long.toLocalDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()
