package ir.garbenex.alerts

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import eu.kanade.tachiyomi.util.system.isOnline
import ir.tapsell.sdk.tpslaq
import java.io.IOException

/**
 * Periodic notification poller. Runs one poll cycle and maps the resulting
 * [PollRunner.Outcome] to a [ListenableWorker.Result].
 */
class NotificationPollJob(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        // Offline: try again later.
        if (!context.isOnline()) return ListenableWorker.Result.retry()
        // Only IOException, 5xx and 429 lead to retry; Done and every other failure return
        // success, so a cycle that cannot improve is not repeated.
        return when (val o = tpslaq.newRunner(context).run()) {
            PollRunner.Outcome.Done -> ListenableWorker.Result.success()
            is PollRunner.Outcome.Failed -> when (o.error) {
                // 4xx other than 429 won't succeed on retry; drop this cycle.
                is AlertsHttpException ->
                    if (o.error.code >= 500 || o.error.code == 429) {
                        ListenableWorker.Result.retry()
                    } else {
                        ListenableWorker.Result.success()
                    }
                is IOException -> ListenableWorker.Result.retry()
                else -> ListenableWorker.Result.success()
            }
        }
    }

    companion object
}
