package ir.garbenex.onboarding

/** The onboarding's branch points. */
object OnboardingFlow {
    /** Where the flow goes after the genre step: the titles being translated, or straight out signed in. */
    enum class After { NOW_TRANSLATING, FINISH_SIGNED_IN }
}
