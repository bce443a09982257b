package ir.garbenex.reports

/** What claiming a sent report gave: claimed, the report is gone, or try again later. */
enum class ClaimOutcome { Claimed, Gone, Retry }

/** A report's category, sent to the backend under [apiKey]. */
enum class ReportCategory(val apiKey: String) {
    BAD_TRANSLATION("bad_translation"),
    TYPO("typo"),
    BAD_TYPESETTING("bad_typesetting"),
    BAD_INPAINTING("bad_inpainting"),
    LOW_QUALITY("low_quality"),
}

/** The step the report form is at: filling it in, sending, and what the send gave. */
enum class ReportStep { Form, Sending, Sent, Throttled, Failed }
