package ir.garbenex.alerts

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import eu.kanade.tachiyomi.util.system.isOnline
import java.io.IOException
import java.util.concurrent.TimeUnit
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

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
        return when (val o = newRunner(context).run()) {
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

    companion object {
        /** One poll cycle over the app's inbox, posting through [AlertNotifier]. */
        fun newRunner(context: Context) = PollRunner(AlertsRepository.shared, AlertNotifier(context), Injekt.get(), Injekt.get())

        /**
         * Schedules the poll as unique periodic work: a cycle runs now, in the background, and then
         * every [INTERVAL_MINUTES]; a newer request starts the period anew.
         */
        fun pollNow(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "notification_poll",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                PeriodicWorkRequestBuilder<NotificationPollJob>(INTERVAL_MINUTES, TimeUnit.MINUTES).build(),
            )
        }

        /** WorkManager's shortest period. */
        const val INTERVAL_MINUTES = 15L
    }
}
