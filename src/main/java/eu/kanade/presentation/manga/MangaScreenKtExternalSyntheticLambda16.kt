/*
 * Turns a chapter list and a two-argument callback into a no-argument action, and classId picks
 * how the list is shaped and what goes with it. Cases 0 to 3 map each ChapterList.Item to its
 * chapter and pass true or false; 6 to 9 pass the list as it is with a Boolean; 4, 5 and any other
 * id pass ChapterDownloadAction.START.
 */
package eu.kanade.presentation.manga

import eu.kanade.presentation.manga.components.ChapterDownloadAction
import eu.kanade.tachiyomi.ui.manga.ChapterList

// classId picks which captured chapter callback variant runs
public class MangaScreenKtExternalSyntheticLambda16(
    public final val classId: Int,
    public final val list: List<*>,
    public final val function: Function2<Any?, Any?, Unit>?,
) : Function0<Unit> {
    public override fun invoke() {
        when (classId) {
            0 -> {
                // Every case except 5 needs a non-null function and throws otherwise. The cast
                // throws ClassCastException if any element is not a ChapterList.Item. Case 0 does
                // the same as case 2, and case 1 does the same as case 3.
                function!!.invoke(
                    list.map { (it as ChapterList.Item).chapter },
                    true,
                )
            }
            1 -> {
                function!!.invoke(
                    list.map { (it as ChapterList.Item).chapter },
                    false,
                )
            }
            2 -> {
                function!!.invoke(
                    list.map { (it as ChapterList.Item).chapter },
                    true,
                )
            }
            3 -> {
                function!!.invoke(
                    list.map { (it as ChapterList.Item).chapter },
                    false,
                )
            }
            4 -> {
                function!!.invoke(list.toList(), ChapterDownloadAction.START)
            }
            5 -> {
                // Only case 5 does nothing, instead of throwing, when no callback was captured.
                function?.invoke(list, ChapterDownloadAction.START)
            }
            6 -> {
                function!!.invoke(list, true)
            }
            7 -> {
                function!!.invoke(list, false)
            }
            8 -> {
                function!!.invoke(list, true)
            }
            9 -> {
                function!!.invoke(list, false)
            }
            else -> {
                // Any classId outside 0 to 9 lands here, including negative ids.
                function!!.invoke(list, ChapterDownloadAction.START)
            }
        }
    }
}
