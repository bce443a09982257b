/*
 * Forwards Koin log messages to logcat: the Koin level is mapped to a logcat priority and the
 * message goes to each installed logger that accepts that priority and tag.
 */
package eu.kanade.tachiyomi.di

import ir.tapsell.sdk.tpslu
import logcat.LogPriority
import logcat.LogcatLogger
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE

/**
 * Logger implementation that logs to logcat
 */
class KoinLogcatLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: MESSAGE) {
        val priority = when (level) {
            Level.DEBUG -> LogPriority.DEBUG
            Level.INFO -> LogPriority.INFO
            Level.WARNING -> LogPriority.WARN
            Level.ERROR -> LogPriority.ERROR
            Level.NONE -> LogPriority.VERBOSE
        }
        // With no LogcatLogger installed the message is dropped; the tag comes from
        // tpslu.outerClassSimpleName on this logger.
        if (LogcatLogger.isInstalled) {
            val tag = tpslu.outerClassSimpleName(this)
            val targetLoggers = LogcatLogger.loggers
                .filter { logger ->
                    logger.isLoggable(priority, tag)
                }
            if (targetLoggers.isNotEmpty()) {
                targetLoggers.forEach {
                    it.log(priority, tag, msg)
                }
            }
        }
    }
}
