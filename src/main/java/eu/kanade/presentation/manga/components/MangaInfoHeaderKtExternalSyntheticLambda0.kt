/*
 * Wraps a text value and a two-argument callback as a no-argument action. The kind value decides
 * whether the callback always fires or only for non-blank text, and which Boolean it receives.
 */
package eu.kanade.presentation.manga.components

class MangaInfoHeaderKtExternalSyntheticLambda0(
    val text: String?,
    val onText: (String?, Boolean) -> Unit,
    val kind: Int,
) : () -> Unit {

    constructor(onText: (String?, Boolean) -> Unit, text: String?, kind: Int) : this(text, onText, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                onText(text, false)
            }
            // Kind 1 needs text to be non-null. For blank text, such as "  ", it does nothing.
            1 -> {
                if (!text!!.isBlank()) {
                    onText(text, true)
                }
            }
            // Kind 2 also does nothing when text is null. Only kind 0 passes false.
            2 -> {
                if (text != null && !text.isBlank()) {
                    onText(text, true)
                }
            }
            else -> {
                onText(text, true)
            }
        }
    }
}
