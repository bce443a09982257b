/*
 * Holds a from/to month span, with months and years kept as strings.
 */
package ir.garbenex.subscription

data class MonthRange(val fromMonth: String, val fromYear: String, val toMonth: String, val toYear: String)
