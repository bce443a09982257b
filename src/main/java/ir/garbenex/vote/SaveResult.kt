/*
 * Saved carries a RoundDto, OverBudget carries the budget, Failed carries an optional message, and
 * Closed holds no data.
 */
package ir.garbenex.vote

/** Outcome of a save attempt. */
sealed interface SaveResult {
    data class Saved(val round: RoundDto) : SaveResult
    data class OverBudget(val budget: Int) : SaveResult
    data object Closed : SaveResult
    data class Failed(val message: String?) : SaveResult
}
