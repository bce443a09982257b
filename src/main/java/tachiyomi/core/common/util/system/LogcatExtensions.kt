package tachiyomi.core.common.util.system

import logcat.LogPriority
import logcat.asLog
import logcat.logcat as log

/** Logs [message], followed by [throwable]'s stack trace when one is given. */
fun Any.logcat(
    priority: LogPriority = LogPriority.DEBUG,
    throwable: Throwable? = null,
    tag: String? = null,
    message: () -> String = { "" },
) {
    val text = { if (throwable == null) message() else message() + "\n" + throwable.asLog() }
    if (tag == null) log(priority, message = text) else log(priority, tag, text)
}
