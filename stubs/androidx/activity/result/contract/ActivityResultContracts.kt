/* Stand-in for androidx.activity.result.contract (activity AAR): the contracts the app launches. */
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * Unlike androidx, where getSynchronousResult wraps its value in a SynchronousResult, this stub
 * returns the value itself, and null means no early result.
 */
abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /** A result known without launching (a permission already held), else null. */
    open fun getSynchronousResult(context: Context, input: I): O? = null
}

class ActivityResultContracts {
    class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent) = input

        override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
    }

    class RequestPermission : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String) =
            Intent(ComponentActivity.ACTION_REQUEST_PERMISSIONS).putExtra(ComponentActivity.EXTRA_PERMISSIONS, arrayOf(input))

        /**
         * The result code is ignored here; androidx gives false for any code but RESULT_OK before
         * it reads the grant results.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) =
            ComponentActivity.granted(intent?.getIntArrayExtra(ComponentActivity.EXTRA_GRANT_RESULTS))

        override fun getSynchronousResult(context: Context, input: String) =
            if (context.checkSelfPermission(input) == PackageManager.PERMISSION_GRANTED) true else null
    }

    /** Picks a document of the given MIME type; its URI, or null when nothing was picked. */
    class GetContent : ActivityResultContract<String, Uri?>() {
        override fun createIntent(context: Context, input: String) =
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)

        override fun parseResult(resultCode: Int, intent: Intent?) = intent?.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
