/*
 * Converts article source text into ArticleBlock values. In markdown mode, parse reads line by
 * line and gathers runs of paragraph, bullet and quote lines in buffers; each buffer is flushed
 * into a block when another kind of line arrives. A final pass then folds one FAQ section into a
 * Faq block. parseInline splits each flushed run into text, bold and link pieces.
 */
package ir.garbenex.news

/**
 * แปลง Markdown อย่างง่ายเป็น [ArticleBlock]: ไม่ได้รองรับ markdown เต็ม ๆ,
 * รองรับแค่ `## `/`### ` หัวข้อ, ย่อหน้า (แถวติดกันรวมเป็น 1),
 * `- ` bullet รายการ, `>` quote, `![alt](…)` รูป.
 */
object ArticleMarkdown {

    // `![alt](/api/v1/media/news/<slug>/<file>)`
    val IMAGE = Regex("""^!\[([^\]]*)]\((/api/v1/media/news/[A-Za-z0-9_./-]+)\)$""")

    // `**bold**` (group 1) or `[label](href)` (groups 2 and 3)
    val INLINE = Regex("""\*\*(.+?)\*\*|\[([^\]]+)]\(([^)]+)\)""")
    // an in-app path: `/manga/<slug>`, `/guides/<slug>`, …
    val INTERNAL = Regex("""/[^\s]*""")
    // one or more blank lines
    val BLANK_RUN = Regex("""\n\s*\n""")

    fun parse(md: String, mode: String): List<ArticleBlock> {
        val n = md.replace("\r\n", "\n")
        // แยกที่ BLANK_RUN เป็นย่อหน้าข้อความล้วน ไม่แปลง inline
        if (mode != "markdown") {
            // Any mode other than "markdown" ends here: "a\n\n  \nb" gives paragraphs "a" and "b",
            // and blank pieces are filtered out.
            return BLANK_RUN.split(n)
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .map { ArticleBlock.Paragraph(listOf(Inline.Text(it))) }
        }
        val out = mutableListOf<ArticleBlock>()
        // Every branch below flushes the other buffers first, so at most one buffer holds lines at
        // any time.
        val para = mutableListOf<String>()
        val bullets = mutableListOf<String>()
        val quote = mutableListOf<String>()

        fun flushPara() {
            // Lines are joined with spaces, so a line break inside a paragraph becomes one space.
            if (para.isNotEmpty()) out += ArticleBlock.Paragraph(parseInline(para.joinToString(" ")))
            para.clear()
        }

        fun flushList() {
            if (bullets.isNotEmpty()) out += ArticleBlock.Bullets(ArrayList(bullets.map { parseInline(it) }))
            bullets.clear()
        }

        fun flushQuote() {
            // A last line starting with "— " becomes the cite: "> — X" gives cite "X". A quote
            // holding only that line yields no block, because its text is empty.
            if (quote.isNotEmpty()) {
                // บรรทัดสุดท้ายของ quote อาจเป็นที่มา (cite)
                val cite = if (quote.last().startsWith("— ")) quote.removeAt(quote.lastIndex).drop(2).trim() else null
                val text = quote.joinToString(" ").trim()
                if (text.isNotEmpty()) out += ArticleBlock.Quote(parseInline(text), cite)
            }
            quote.clear()
        }

        for (line in n.split('\n')) {
            val l = line.trim()
            val img = IMAGE.find(l)
            when {
                l.startsWith("## ") -> { flushPara(); flushList(); flushQuote(); out += ArticleBlock.Heading(2, l.drop(3).trim()) }
                l.startsWith("### ") -> { flushPara(); flushList(); flushQuote(); out += ArticleBlock.Heading(3, l.drop(4).trim()) }
                (l.startsWith("> ") || l==">") -> { flushPara(); flushList(); quote+=l.drop(1).trim() }
                // IMAGE is anchored, so the whole line must be the image. A line containing ".."
                // falls through to the later branches instead.
                img != null && ".." !in l -> {
                    flushPara(); flushList(); flushQuote();
                    out += ArticleBlock.Image(img.groupValues[2], img.groupValues[1])
                }
                // Bullets are not flushed here, so consecutive "- " lines build a single Bullets
                // block.
                l.startsWith("- ") -> { flushPara(); flushQuote(); bullets += l.drop(2).trim() }
                l.isEmpty() -> { flushPara(); flushList(); flushQuote() }
                else -> { flushList(); flushQuote(); para += l }
            }
        }
        flushPara(); flushList(); flushQuote()

        // กวาด FAQ: หัวข้อ `## ` "سوالات متداول" → หัวข้อ `### ` ใต้มัน = คำถาม,
        // ย่อหน้าใต้คำถาม = คำตอบ; จบที่หัวข้อ `## ` ถัดไป
        val faqIdx = out.indexOfFirst {
            // Trailing Arabic or Latin question marks, colons and whitespace are ignored, so
            // "سوالات متداول؟" also matches; only the first matching heading is used.
            it is ArticleBlock.Heading && it.level == 2
                    && it.text.trimEnd { c -> c == '\u061F' || c == '?' || c == ':' || c.isWhitespace() } == "سوالات متداول"
        }
        if (faqIdx >= 0) {
            val title = (out[faqIdx] as ArticleBlock.Heading).text
            val groups = mutableListOf<Pair<String, MutableList<List<Inline>>>>()
            var end = faqIdx + 1
            while (end < out.size) {
                val blk = out[end]
                // Scanning stops at the next level-2 heading, so end becomes the first index kept
                // after the section.
                if (blk is ArticleBlock.Heading && blk.level == 2) break
                if (blk is ArticleBlock.Heading && blk.level == 3) {
                    groups += Pair(blk.text, mutableListOf())
                } else if (blk is ArticleBlock.Paragraph && groups.isNotEmpty()) {
                    // Paragraphs before the first question, and every bullet, quote and image in
                    // the section, are dropped when the range is replaced.
                    groups.last().second.add(blk.inlines)
                }
                end++
            }
            if (groups.isEmpty()) return out
            // For example, [H2 a, H2 FAQ, H3 q, P ans, H2 b] with faqIdx 1 and end 4 becomes [H2
            // a, Faq(q → [ans]), H2 b].
            return out.subList(0, faqIdx) +
                    ArticleBlock.Faq(title, ArrayList(groups.map { FaqItem(it.first, it.second) })) +
                    out.subList(end, out.size)
        }
        return out
    }

    /** A list key for [block] at [index]: the index keeps equal blocks apart. */
    fun blockKey(block: ArticleBlock, index: Int): String = "$index-${block::class.simpleName}"

    /** แบ่งข้อความเป็น [Inline]: ตัวหนา, ลิงก์ (ภายนอก https / ภายในแอป) และข้อความธรรมดา */
    fun parseInline(s: String): ArrayList<Inline> {
        val out = ArrayList<Inline>()
        var last = 0
        for (m in INLINE.findAll(s)) {
            if (m.range.first > last) out += Inline.Text(s.substring(last, m.range.first))
            val bold = m.groups[1]
            if (bold != null) out += Inline.Bold(bold.value)
            else {
                val href = m.groupValues[3].trim()
                val target = when {
                    href.startsWith("https://") ->
                        if (href.any { it.isWhitespace() }) null else LinkTarget.External(href)
                    INTERNAL.matches(href) -> {
                        // Query and fragment are cut before splitting: "/manga/x?y=1" gives
                        // Manga("x"). "/guides/42" is all digits, so it stays Internal with the
                        // full href.
                        val path = href.substringBefore('#').substringBefore('?').trim('/')
                            .split('/')
                            .filter { it.isNotEmpty() }
                        when {
                            path.size == 2 && path[0] == "manga" -> LinkTarget.Manga(path[1])
                            (path.size == 2 && path[0] == "guides") && (!path[1].all(Char::isDigit)) -> LinkTarget.Article(path[1])
                            else -> LinkTarget.Internal(href)
                        }
                    }
                    else -> null
                }
                out += if (target != null) Inline.Link(m.groupValues[2], target) else Inline.Text(m.value)
            }
            last = m.range.last + 1
        }
        // For example, "Hi **you** ok" yields Text("Hi "), Bold("you") and Text(" ok").
        if (last < s.length) out += Inline.Text(s.substring(last))
        return out
    }
}
