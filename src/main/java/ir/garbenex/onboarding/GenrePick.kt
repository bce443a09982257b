/*
 * A genre choice pairing its slug identifier with a display name.
 */
package ir.garbenex.onboarding

data class GenrePick(val slug: String, val name: String)
