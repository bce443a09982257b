/*
 * Holds an optional tier code, an optional until value and a vote count.
 */
package ir.garbenex.subscription

data class SuccessFacts(val tierCode: String?, val until: String?, val votes: Int)
