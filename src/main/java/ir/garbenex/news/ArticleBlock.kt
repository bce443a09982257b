/*
 * Models a parsed article as a sealed set of block kinds, so a `when` over ArticleBlock must
 * handle headings, paragraphs, bullet lists, quotes, images and FAQ sets.
 */
package ir.garbenex.news

import java.util.ArrayList

sealed interface ArticleBlock {
    data class Heading(val level: Int, val text: String) : ArticleBlock
    data class Paragraph(val inlines: List<Inline>) : ArticleBlock
    /**
     * Each entry in items is the inline run of one bullet.
     */
    data class Bullets(val items: ArrayList<List<Inline>>) : ArticleBlock
    /** บล็อก `>` quote; [cite] = ที่มา (ถ้ามี) */
    data class Quote(val inlines: ArrayList<Inline>, val cite: String?) : ArticleBlock
    /**
     * `![alt](/api/v1/media/news/<slug>/<file>)`
     */
    data class Image(val path: String, val alt: String) : ArticleBlock
    /**
     * ชุด FAQ: หัวข้อ + รายการคำถาม/คำตอบ
     */
    data class Faq(val title: String, val items: ArrayList<FaqItem>) : ArticleBlock
}
