package ir.garbenex.reports

/**
 * The result of submitting a report: [Sent] carries the created report's id and an
 * optional claim token, [Throttled] means the submission was rate limited, and
 * [Failed] covers every other failure.
 */
sealed interface ReportOutcome {
    data class Sent(val id: Long, val claimToken: String?) : ReportOutcome
    /**
     * Kept separate from Failed, so an exhaustive when over ReportOutcome must handle both.
     */
    data object Throttled : ReportOutcome
    data object Failed : ReportOutcome
}
