/*
 * Calls a one-argument callback with chapter data from the captured list, in a shape chosen by
 * classId.
 */
package eu.kanade.presentation.manga

import eu.kanade.tachiyomi.ui.manga.ChapterList

public class MangaScreenKtExternalSyntheticLambda20(
    public final val classId: Int,
    public final val list: List<*>,
    public final val function: Function1<Any?, Unit>,
) : Function0<Unit> {
    public override fun invoke() {
        when (classId) {
            0 -> {
                // Only the first item's chapter is passed, so an empty list throws
                // IndexOutOfBoundsException, and a non-Item element throws ClassCastException.
                function.invoke(
                    (list[0] as ChapterList.Item).chapter,
                )
            }
            1 -> {
                function.invoke(
                    list.map { (it as ChapterList.Item).chapter },
                )
            }
            else -> {
                // Any other id passes the list unchanged, with no unwrapping.
                function.invoke(list)
            }
        }
    }
}
