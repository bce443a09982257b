package ir.garbenex.alerts

class PollRunner {
    /** Result of a poll run: [Done] on success, [Failed] with the thrown error. */
    sealed interface Outcome {
        data object Done : Outcome

        /**
         * Holds a Throwable, so errors as well as exceptions can be reported.
         */
        data class Failed(
            val error: Throwable,
        ) : Outcome
    }
}
