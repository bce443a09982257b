/*
 * Stand-in for androidx.work (called members only): a one-time request enqueued under a unique
 * name runs its worker at once on a background thread; KEEP leaves a request alone while work of
 * that name is still running. Periodic work runs at once and then at its interval, on the clock of
 * the main looper (Robolectric's, which tests may advance), skipping a turn while the last one
 * runs; a new request of that name takes the place of the old one. No constraints, retries or
 * persistence.
 */
package androidx.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class WorkerParameters(val tags: Set<String>)

abstract class ListenableWorker(val applicationContext: Context, val params: WorkerParameters) {
    sealed class Result {
        class Success : Result()
        class Retry : Result()
        class Failure : Result()

        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun retry(): Result = Retry()
            @JvmStatic fun failure(): Result = Failure()
        }
    }
}

abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract suspend fun doWork(): Result
}

class OneTimeWorkRequest(val workerClass: Class<out CoroutineWorker>, val tags: Set<String>) {
    class Builder(private val workerClass: Class<out CoroutineWorker>) {
        private val tags = LinkedHashSet<String>()
        fun addTag(tag: String) = apply { tags += tag }
        fun build() = OneTimeWorkRequest(workerClass, tags)
    }
}

inline fun <reified W : CoroutineWorker> OneTimeWorkRequestBuilder() = OneTimeWorkRequest.Builder(W::class.java)

class PeriodicWorkRequest(val workerClass: Class<out CoroutineWorker>, val intervalMillis: Long) {
    class Builder(private val workerClass: Class<out CoroutineWorker>, private val intervalMillis: Long) {
        fun build() = PeriodicWorkRequest(workerClass, intervalMillis)
    }
}

inline fun <reified W : CoroutineWorker> PeriodicWorkRequestBuilder(repeatInterval: Long, repeatIntervalTimeUnit: TimeUnit) =
    PeriodicWorkRequest.Builder(W::class.java, repeatIntervalTimeUnit.toMillis(repeatInterval))

enum class ExistingWorkPolicy { REPLACE, KEEP, APPEND, APPEND_OR_REPLACE }

enum class ExistingPeriodicWorkPolicy { CANCEL_AND_REENQUEUE }

class WorkManager private constructor(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val running = HashSet<String>()
    private val clock = Handler(Looper.getMainLooper())

    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        start(uniqueWorkName, existingWorkPolicy == ExistingWorkPolicy.KEEP, request.workerClass, request.tags)
    }

    fun enqueueUniquePeriodicWork(uniqueWorkName: String, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) {
        // The turns are posted under the work's name, so a new request drops the old one's.
        clock.removeCallbacksAndMessages(uniqueWorkName)
        start(uniqueWorkName, false, request.workerClass, emptySet())
        val turn = object : Runnable {
            override fun run() {
                start(uniqueWorkName, true, request.workerClass, emptySet())
                clock.postAtTime(this, uniqueWorkName, SystemClock.uptimeMillis() + request.intervalMillis)
            }
        }
        clock.postAtTime(turn, uniqueWorkName, SystemClock.uptimeMillis() + request.intervalMillis)
    }

    /** Runs a worker of [workerClass] under [name] in the background; none when [keep] and one of that name runs. */
    private fun start(name: String, keep: Boolean, workerClass: Class<out CoroutineWorker>, tags: Set<String>) {
        synchronized(running) {
            if (keep && name in running) return
            running += name
        }
        scope.launch {
            try {
                workerClass
                    .getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(tags))
                    .doWork()
            } finally {
                synchronized(running) { running -= name }
            }
        }
    }

    companion object {
        private var instance: WorkManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WorkManager =
            instance?.takeIf { it.context === context.applicationContext }
                ?: WorkManager(context.applicationContext).also { instance = it }
    }
}
