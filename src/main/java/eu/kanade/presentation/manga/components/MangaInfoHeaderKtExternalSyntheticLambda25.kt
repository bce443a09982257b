/*
 * Copies text to the clipboard through context as a no-argument action. The kind value picks how
 * null and blank text are handled, or replaces the copied content with debug info.
 */
package eu.kanade.presentation.manga.components

import android.content.Context
import eu.kanade.tachiyomi.util.CrashLogUtil
import eu.kanade.tachiyomi.util.system.copyToClipboard

class MangaInfoHeaderKtExternalSyntheticLambda25(
    val context: Context,
    val text: String?,
    val kind: Int,
) : () -> Unit {

    /**
     * Takes the same fields with text and context in swapped order.
     */
    constructor(text: String?, context: Context, kind: Int) : this(context, text, kind)

    override fun invoke() {
        // Kinds 0 and 1 skip blank text. Kind 0 needs non-null text, while kind 1 also skips null.
        // Kind 2 copies any non-null text, even blank.
        when (kind) {
            0 -> {
                if (!text!!.isBlank()) {
                    context.copyToClipboard(text, text)
                }
            }
            1 -> {
                if (text != null && !text.isBlank()) {
                    context.copyToClipboard(text, text)
                }
            }
            2 -> {
                context.copyToClipboard(text!!, text)
            }
            else -> {
                // Here text is only the first argument. The second is the debug info that
                // CrashLogUtil builds for this context.
                context.copyToClipboard(text!!, CrashLogUtil(context).getDebugInfo())
            }
        }
    }
}
