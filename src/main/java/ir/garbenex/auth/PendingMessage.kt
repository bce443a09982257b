package ir.garbenex.auth

import androidx.annotation.StringRes

/**
 * A one-shot confirmation shown after a post-sign-in action resumes; a [res] of 0 shows
 * nothing. [args] are the format arguments for [res].
 */
data class PendingMessage(
    @StringRes val res: Int,
    val args: List<Any?>,
) {
    /**
     * For a message with no format arguments.
     */
    constructor(@StringRes res: Int) : this(res, emptyList())
}
