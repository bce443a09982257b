package tachiyomi.domain.chapter.service

import tachiyomi.domain.chapter.model.Chapter
import kotlin.math.floor

/**
 * How many whole chapter numbers lie between the two; 0 when either has no recognized number.
 * For example chapters 5 and 2 have 3 and 4 missing between them.
 */
fun calculateChapterGap(higherChapter: Chapter?, lowerChapter: Chapter?): Int {
    if (higherChapter == null || lowerChapter == null) return 0
    if (!higherChapter.isRecognizedNumber || !lowerChapter.isRecognizedNumber) return 0
    return floor(higherChapter.chapterNumber).toInt() - floor(lowerChapter.chapterNumber).toInt() - 1
}
