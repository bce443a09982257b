/*
 * Turns an article's parsed blocks into Compose content. viewportMarkdown adds one lazy item per
 * block, and ArticleBlockView picks a layout for each block type. Paragraphs, bullet items, quotes
 * and FAQ answers all hand their inline runs to inlineText, which builds styled text with
 * clickable link spans. The link callback is passed down unchanged from the list to every
 * inlineText call, so one handler receives every LinkTarget in the body. FaqAccordion keeps one
 * open flag per question, remembered for as long as its block stays the same.
 */
package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.garbenex.source.backend.BACKEND_HOST
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.linkColor

/** Inline runs as styled text; a link calls [onLink] with its target. */
@Composable
fun inlineText(inlines: List<*>, onLink: (LinkTarget) -> Unit): AnnotatedString {
    // The link style is built once per call and shared by every link in this string. Its colour
    // comes from the composable linkColor().
    val link = TextLinkStyles(SpanStyle(color = linkColor(), fontWeight = FontWeight.Bold))
    return buildAnnotatedString {
        // The list is untyped, and the when below has no else. An element that is none of the
        // three Inline kinds, or null, is therefore skipped and adds no text.
        for (inline in inlines) {
            when (inline) {
                is Inline.Text -> append(inline.value)
                is Inline.Bold -> withStyle(SpanStyle(fontWeight = FontWeight.ExtraBold)) { append(inline.value) }
                is Inline.Link -> withLink(
                    LinkAnnotation.Clickable(inline.label, link, ArticleBodyKtExternalSyntheticLambda2(0, onLink, inline)),
                ) { append(inline.label) }
            }
        }
    }
}

/** The article body's blocks as list items. */
fun LazyListScope.viewportMarkdown(blocks: List<ArticleBlock>, onLinkClick: (LinkTarget) -> Unit) {
    // Each lazy item is keyed by ArticleMarkdown.blockKey, which receives the block's index along
    // with the block.
    itemsIndexed(blocks, key = { index, block -> ArticleMarkdown.blockKey(block, index) }) { _, block ->
        ArticleBlockView(block, onLinkClick)
    }
}

@Composable
fun ArticleBlockView(block: ArticleBlock, onLink: (LinkTarget) -> Unit) {
    val colors = MaterialTheme.colorScheme
    // Heading, paragraph, bullets, quote and image all share this padding. FAQ blocks use their
    // own padding inside FaqAccordion.
    val body = Modifier.padding(horizontal = 20.dp, vertical = 6.dp)
    // Headings of level 1 or 2 get 19sp and deeper levels get 16sp; for example, level 3 renders
    // at 16sp.
    when (block) {
        is ArticleBlock.Heading -> Text(
            block.text,
            body.padding(top = 12.dp),
            fontSize = if (block.level <= 2) 19.sp else 16.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        is ArticleBlock.Paragraph -> Text(inlineText(block.inlines, onLink), body, fontSize = 15.sp, lineHeight = 27.sp)
        is ArticleBlock.Bullets -> Column(body) {
            // Each bullet item is its own list of inline runs, so links inside bullets reach
            // onLink too.
            block.items.forEach { item ->
                Row {
                    // The fixed 16dp bullet column keeps wrapped lines of the item text aligned
                    // under each other, not under the bullet.
                    Text("•", Modifier.width(16.dp), color = colors.primary, fontSize = 15.sp)
                    Text(inlineText(item, onLink), fontSize = 15.sp, lineHeight = 27.sp)
                }
            }
        }
        is ArticleBlock.Quote -> Column(
            body.fillMaxWidth().clip(GarbenexShapes.Small).background(colors.surfaceContainerLow).padding(14.dp),
        ) {
            Text(inlineText(block.inlines, onLink), fontSize = 15.sp, lineHeight = 26.sp)
            // A null cite shows no attribution line.
            block.cite?.let { Text("— $it", Modifier.padding(top = 6.dp), color = colors.onSurfaceVariant, fontSize = 12.sp) }
        }
        is ArticleBlock.Image -> Column(body) {
            // A root-relative path is joined to BACKEND_HOST with the host's trailing slashes
            // trimmed, so the result never gets a doubled slash. Any other path is used as given.
            val url = if (block.path.startsWith("/")) BACKEND_HOST.trimEnd('/') + block.path else block.path
            // The frame is always 16:9 and fills the width, whatever the image's own size.
            ArticleImage(url, Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(GarbenexShapes.Card))
            // A blank alt text shows no caption.
            if (block.alt.isNotBlank()) {
                Text(block.alt, Modifier.padding(top = 6.dp), color = colors.onSurfaceVariant, fontSize = 12.sp)
            }
        }
        is ArticleBlock.Faq -> FaqAccordion(block, onLink)
    }
}

/** FAQ: the title, then each question, which opens and closes its answer. */
@Composable
fun FaqAccordion(faq: ArticleBlock.Faq, onLink: (LinkTarget) -> Unit) {
    val colors = MaterialTheme.colorScheme
    // There is one flag per FAQ item, all false at first, so every answer starts closed. The flags
    // live in a snapshot state list, so changing one recomposes. They are remembered per faq
    // value, so a different FAQ block starts again with all answers closed.
    val open = remember(faq) { mutableStateListOf(*Array(faq.items.size) { false }) }
    Column(Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
        Text(faq.title, Modifier.padding(bottom = 10.dp), fontSize = 19.sp, fontWeight = FontWeight.ExtraBold)
        faq.items.forEachIndexed { index, item ->
            Column(
                Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth()
                    .clip(GarbenexShapes.Card)
                    .border(1.dp, colors.outlineVariant, GarbenexShapes.Card),
            ) {
                // The click handler is given the open list and this item's index, so a click
                // reaches only this question's flag.
                Text(
                    item.question,
                    Modifier.fillMaxWidth().clickable(onClick = { ArticleBodyKtExternalSyntheticLambda3(open, index, 0).invoke() }).padding(14.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The index is always in range because the flag list was sized from faq.items.
                if (open[index]) {
                    Column(Modifier.padding(start = 14.dp, end = 14.dp, bottom = 8.dp)) {
                        // Each answer paragraph is its own Text with an 8dp gap below it.
                        item.answer.forEach { paragraph ->
                            Text(
                                inlineText(paragraph, onLink),
                                Modifier.padding(bottom = 8.dp),
                                color = colors.onSurfaceVariant,
                                fontSize = 15.sp,
                                lineHeight = 27.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
