/*
 * Holds a report form's category (nullable when none is set), its note and its current step.
 */
package ir.garbenex.reports

internal data class ReportFormState(
    val category: ReportCategory?,
    val note: String,
    val step: ReportStep,
)
