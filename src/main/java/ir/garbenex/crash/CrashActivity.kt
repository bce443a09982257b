package ir.garbenex.crash

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.base.activity.BaseActivity
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.util.system.copyToClipboard
import eu.kanade.tachiyomi.util.view.setComposeContent
import ir.garbenex.auth.AuthPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The crash screen, which [CrashHandler] opens in a task of its own after an uncaught exception. */
class CrashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val errorCode = intent.getStringExtra(EXTRA_CODE).orEmpty()
        val report = intent.getStringExtra(EXTRA_REPORT).orEmpty()
        val isGuest = !Injekt.get<AuthPreferences>().isLoggedIn()
        setComposeContent {
            val upload by CrashReporter.uploadState.collectAsState()
            TachiyomiTheme {
                GarbenexCrashScreen(
                    state = CrashScreenState(errorCode, isGuest, upload, report),
                    onRestart = { openMain(Intent.ACTION_MAIN) },
                    onSignIn = { openMain("ir.garbenex.OPEN_LOGIN") },
                    onCopy = { copyToClipboard(getString(R.string.garbenex_crash_title), report) },
                )
            }
        }
    }

    /** Opens MainActivity anew with [action] in place of this screen. */
    private fun openMain(action: String) {
        startActivity(
            Intent(this, MainActivity::class.java)
                .setAction(action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
        finish()
    }

    companion object {
        const val EXTRA_CODE = "error_code"
        const val EXTRA_REPORT = "report"
    }
}
