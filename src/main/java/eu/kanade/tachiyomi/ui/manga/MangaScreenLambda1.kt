/*
 * Puts two callbacks behind one untyped Function1. The private constructor stores one captured
 * object and a class id, and each public constructor picks the id. Id 0 writes the input, cast to
 * Int, into a nullable-Int state. Any other id treats the input as a Chapter and starts the
 * reader.
 */
package eu.kanade.tachiyomi.ui.manga

import android.content.Context
import androidx.compose.runtime.MutableState
import eu.kanade.tachiyomi.ui.reader.ReaderActivity
import tachiyomi.domain.chapter.model.Chapter

/**
 * Either stores an integer in a state, or opens the reader for a chapter.
 */
class MangaScreenLambda1 private constructor(
    private val captured: Any,
    private val classId: Int,
) : Function1<Any?, Unit> {

    /**
     * An input that is not an Int fails the cast with a ClassCastException.
     */
    constructor(state: MutableState<Int?>) : this(state, 0)

    /**
     * Only the context is stored; the screen argument is not kept.
     */
    constructor(screen: MangaScreen, context: Context) : this(context, 1)

    override fun invoke(input: Any?) {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (captured as MutableState<Int?>).value = input as Int
            }
            else -> {
                val context = captured as Context
                val chapter = input as Chapter
                // The intent is built from the chapter's own manga id and chapter id.
                context.startActivity(ReaderActivity.newIntent(context, chapter.mangaId, chapter.id))
            }
        }
    }
}
