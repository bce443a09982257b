package ir.garbenex.intro

import android.content.Context
import androidx.compose.runtime.MutableState
import eu.kanade.domain.base.BasePreferences
import ir.garbenex.auth.AuthPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Runs once while home is visible and decides how the intro starts: resume the coach
 * marks, show the intro sheet, or silently mark the intro as seen for first runs and
 * installs that were not updated later than a minute after installation.
 */
internal suspend fun startIntroGate(
    homeVisible: Boolean,
    context: Context,
    prefs: IntroPreferences,
    started: MutableState<Boolean>,
    ui: MutableState<Any?>,
) {
    if (!homeVisible) return
    if (started.value) return
    // Set before anything else, so any later call returns at the check above.
    started.value = true
    val basePrefs = Injekt.get<BasePreferences>()
    val notOnboarded = !basePrefs.shownOnboardingFlow.get()
    val anyFirstRun = notOnboarded && !Injekt.get<AuthPreferences>().isLoggedIn()
    val mp = context.packageManager.getPackageInfo(context.packageName, 0)
    // Within 60 000 ms (one minute) of the first install counts as fresh; an update 61 s later
    // does not.
    val freshApk = mp.lastUpdateTime - mp.firstInstallTime <= 60000L
    val introSeenVersion = prefs.introSeenVersion().get()
    val coachStep = prefs.coachStep().get()
    // Intro version 84 already seen: continue the coach marks until step 3.
    val decision: IntroGate.Start = if (introSeenVersion >= 84) {
        // A coachStep of 0 to 2 resumes at that step; 3 or more means the coach marks are
        // finished.
        if (coachStep < 3) IntroGate.Start.Coach(coachStep) else IntroGate.Start.None
    } else if (anyFirstRun || freshApk) {
        IntroGate.Start.SilentMark
    } else {
        IntroGate.Start.Sheet
    }
    ui.value = when (decision) {
        is IntroGate.Start.None -> Ui.Idle
        is IntroGate.Start.SilentMark -> {
            // Storing version 84 and step 3 makes the next start take the first branch and yield
            // None.
            prefs.introSeenVersion().set(84)
            prefs.coachStep().set(3)
            Ui.Idle
        }

        is IntroGate.Start.Sheet -> Ui.Sheet
        is IntroGate.Start.Coach -> Ui.Coach(decision.step)
    }
}
