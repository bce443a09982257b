package ir.garbenex.intro

import eu.kanade.tachiyomi.R

/** The pages of the intro sheet, in the order it shows them. */
enum class IntroPage(val titleRes: Int, val bodyRes: Int) {
    NEWS(R.string.intro_news_title, R.string.intro_news_body),
    ALERTS(R.string.intro_alerts_title, R.string.intro_alerts_body),
    VOTE(R.string.intro_vote_title, R.string.intro_vote_body),
    SUPPORTER(R.string.intro_supporter_title, R.string.intro_supporter_body),
}

object IntroFlow {
    val PAGES = IntroPage.entries.toList()

    /** Marks coach mark [step] as seen, so a later start resumes at the next one. */
    fun coachDone(prefs: IntroPreferences, step: Int) = prefs.coachStep().set(step + 1)
}

/** What the intro host shows over home. */
sealed interface Ui {
    data object Idle : Ui

    data object Sheet : Ui

    /** The coach mark of step [step] (0 until 3), pointing at one [CoachTarget] each. */
    data class Coach(val step: Int) : Ui
}

/** How the intro starts, decided once a run by [startIntroGate]. */
object IntroGate {
    sealed interface Start {
        data object None : Start

        data object SilentMark : Start

        data object Sheet : Start

        data class Coach(val step: Int) : Start
    }
}

/** Where a coach mark points: the target's [bounds], or none with [fallback] when it never showed on screen. */
data class TargetResult(val bounds: CoachGeometry.Bounds?, val fallback: Boolean)
