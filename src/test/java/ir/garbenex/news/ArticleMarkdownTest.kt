/*
 * Parses one markdown string with ArticleMarkdown.parse and checks the three blocks it yields. A
 * relative manga path and an absolute URL become different link targets. A level-two heading
 * ending in a question mark gathers the following level-three question and its answer into one Faq
 * block. The next level-two heading ends that block and becomes a plain Heading.
 */
package ir.garbenex.news

import org.junit.Assert.assertEquals
import org.junit.Test

class ArticleMarkdownTest {
    @Test
    fun faqHeadingGathersQuestionsAndLinksResolveToTheirTargets() {
        val blocks = ArticleMarkdown.parse(
            "متن [مانگا](/manga/moon/) و [خبر](https://news.example/a)\n\n## سوالات متداول؟\n\n### کی؟\n\nفردا.\n\n## پایان",
            "markdown",
        )
        assertEquals(
            ArticleBlock.Paragraph(
                listOf(
                    Inline.Text("متن "),
                    Inline.Link("مانگا", LinkTarget.Manga("moon")),
                    Inline.Text(" و "),
                    Inline.Link("خبر", LinkTarget.External("https://news.example/a")),
                ),
            ),
            blocks[0],
        )
        assertEquals(
            ArticleBlock.Faq("سوالات متداول؟", arrayListOf(FaqItem("کی؟", listOf(listOf(Inline.Text("فردا.")))))),
            blocks[1],
        )
        assertEquals(ArticleBlock.Heading(2, "پایان"), blocks[2])
    }
}
