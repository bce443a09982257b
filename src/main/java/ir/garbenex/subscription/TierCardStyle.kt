/*
 * Card highlight plus optional flag; TierCardContent uses null for no flag.
 */
package ir.garbenex.subscription

data class TierCardStyle(val highlight: CardHighlight, val flag: TierFlag?)
