// A stand-in for androidx.work's workers (WorkManager is an Android-only AAR that no registry here
// serves); not the app's code. A worker is a class whose doWork the caller runs. Only the members
// the app calls.
package androidx.work

import android.content.Context

/** What the worker was started with; the app reads nothing from it. */
class WorkerParameters

abstract class ListenableWorker(val applicationContext: Context, val workerParams: WorkerParameters) {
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

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result
}
