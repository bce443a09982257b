package ir.garbenex.reports

/** What claiming a sent report gave: claimed, the report is gone, or try again later. */
enum class ClaimOutcome { Claimed, Gone, Retry }

/** A report's category, sent to the backend under [apiKey]. */
enum class ReportCategory(val apiKey: String)

/** The step the report form is at. */
enum class ReportStep { Form }
