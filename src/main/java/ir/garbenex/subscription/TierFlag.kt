/*
 * Flag kind with its label text, which TierCardContent leaves empty for PREVIOUS.
 */
package ir.garbenex.subscription

data class TierFlag(val kind: FlagKind, val text: String)
