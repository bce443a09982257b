/*
 * Passes the application context to CrashReporter.uploadPending; exceptions are not caught.
 */
package eu.kanade.tachiyomi

import ir.garbenex.crash.CrashReporter

internal class UploadPendingCrashReports(
    private val app: App,
) {
    suspend operator fun invoke() {
        CrashReporter.uploadPending(app.applicationContext)
    }
}
