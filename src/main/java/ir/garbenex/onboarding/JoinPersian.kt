package ir.garbenex.onboarding

/** Joins [parts] as a Persian list: "a، b [and] c"; one part alone, none empty. */
fun joinPersian(and: String, parts: List<String>): String =
    if (parts.size < 2) parts.joinToString("") else parts.dropLast(1).joinToString("، ") + " $and " + parts.last()
