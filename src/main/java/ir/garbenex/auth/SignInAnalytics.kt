package ir.garbenex.auth

import ir.garbenex.analytics.EventClient

/** Events of the sign-in sheet (the login gate): shown, with the message its action resumes with, and dismissed. */
internal object SignInAnalytics {
    fun sheetShown(context: SignInContext, resumeMessage: String) =
        EventClient.track("login_gate_view", mapOf("context" to context.name.lowercase(), "action" to "shown", "resume" to resumeMessage))

    fun sheetDismissed(context: SignInContext) =
        EventClient.track("login_gate_view", mapOf("context" to context.name.lowercase(), "action" to "dismissed"))
}
