/*
 * Stand-in for androidx.work (called members only): a one-time request enqueued under a unique
 * name runs its worker at once on a background thread; KEEP leaves a request alone while work of
 * that name is still running. No constraints, retries or persistence.
 */
package androidx.work

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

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

enum class ExistingWorkPolicy { REPLACE, KEEP, APPEND, APPEND_OR_REPLACE }

class WorkManager private constructor(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val running = HashSet<String>()

    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        synchronized(running) {
            if (existingWorkPolicy == ExistingWorkPolicy.KEEP && uniqueWorkName in running) return
            running += uniqueWorkName
        }
        scope.launch {
            try {
                request.workerClass
                    .getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(request.tags))
                    .doWork()
            } finally {
                synchronized(running) { running -= uniqueWorkName }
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
