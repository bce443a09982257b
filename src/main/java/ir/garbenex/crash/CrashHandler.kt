package ir.garbenex.crash

import android.content.Context
import android.content.Intent
import java.io.File

/**
 * Takes what no code catches: saves the report to "pending_crash.txt", which [CrashReporter]
 * uploads at the next start, opens [CrashActivity], then hands the exception on to the handler
 * that stood before (on a device, the one that ends the process).
 */
class CrashHandler(
    private val context: Context,
    val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, e: Throwable) {
        val report = e.stackTraceToString()
        runCatching { File(context.filesDir, "pending_crash.txt").writeText(report) }
        context.startActivity(
            Intent(context, CrashActivity::class.java)
                .putExtra(CrashActivity.EXTRA_CODE, errorCode(e))
                .putExtra(CrashActivity.EXTRA_REPORT, report)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
        previous?.uncaughtException(thread, e)
    }

    companion object {
        /** Makes [context]'s handler the default one, in place of one an earlier start installed. */
        fun install(context: Context) {
            val current = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(context, if (current is CrashHandler) current.previous else current))
        }

        /** The same fault gives the same code in every build: its frames are taken without file and line. */
        fun errorCode(e: Throwable): String = CrashSignature.sha1(
            e.javaClass.name + e.stackTrace.joinToString("") { "\n" + it.toString().replace(CrashSignature.frameArgs, "") },
        ).take(8).uppercase()
    }
}
