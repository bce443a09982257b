/*
 * Responds to a tap on a link annotation in one of two ways chosen by classId. With 0, it passes
 * the target of the Inline.Link held in second to the callback held in first, and ignores the
 * tapped annotation. With any other value, it opens the annotation's URL with the URI handler,
 * first swapping in a stored reference-link destination when one exists. first and second are cast
 * on every click, so they must match classId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.mikepenz.markdown.model.ReferenceLinkHandlerImpl

class ArticleBodyKtExternalSyntheticLambda2(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : LinkInteractionListener {
    override fun onClick(annotation: LinkAnnotation) {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val function = first as (LinkTarget) -> Unit
                val link = second as Inline.Link
                function.invoke(link.target)
            }
            else -> {
                val referenceLinkHandler = first as ReferenceLinkHandlerImpl?
                val uriHandler = second as AndroidUriHandler
                var url = (annotation as? LinkAnnotation.Url)?.url
                if (url != null) {
                    if (referenceLinkHandler != null) {
                        // ลิงก์แบบอ้างอิง: ใช้ปลายทางที่เก็บไว้ถ้ามี
                        val stored = referenceLinkHandler.find(url)
                        // An empty string from find counts as no stored destination, so the tapped
                        // URL is kept.
                        val resolved = if (stored.length > 0) stored else null
                        if (resolved != null) {
                            url = resolved
                        }
                    }
                    // A failure to open is printed and swallowed rather than thrown out of the
                    // click.
                    try {
                        uriHandler.openUri(url)
                    } catch (th: Throwable) {
                        println("Could not open the provided url: " + url + " // " + th.message)
                    }
                }
            }
        }
    }
}
