/*
 * Turns a one-argument callback into a no-argument action that always hands it one constant chosen
 * by classId. The ids group by the type of value they pass: Booleans (0, 1, 6 to 10), null (2, 3),
 * a String (4), a HistoryScreenModel dialog (5), ChapterDownloadAction values (11 to 15), Ints (16
 * to 27), and reader defaults (28 and above). The callback is typed Any?, so nothing here checks
 * that the constant suits the callback paired with the id; the caller must keep each id matched to
 * a callback of the right parameter type.
 */
package eu.kanade.presentation.manga

import eu.kanade.presentation.manga.components.ChapterDownloadAction
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel
import eu.kanade.tachiyomi.ui.reader.setting.ReaderOrientation
import eu.kanade.tachiyomi.ui.reader.setting.ReadingMode

// classId picks the fixed value handed to the captured callback
public class MangaScreenKtExternalSyntheticLambda2(public final val classId: Int, public final val function: Function1<Any?, Unit>) : Function0<Unit> {
    public override fun invoke() {
        when (classId) {
            0 -> {
                // Ids 0, 1, 6, 8 and 10 all pass false, and 7 and 9 pass true.
                function.invoke(false)
            }
            1 -> {
                function.invoke(false)
            }
            2 -> {
                // The callback must accept a null argument for ids 2 and 3.
                function.invoke(null)
            }
            3 -> {
                function.invoke(null)
            }
            4 -> {
                function.invoke("")
            }
            5 -> {
                function.invoke(HistoryScreenModel.Dialog.DeleteAll)
            }
            6 -> {
                function.invoke(false)
            }
            7 -> {
                function.invoke(true)
            }
            8 -> {
                function.invoke(false)
            }
            9 -> {
                function.invoke(true)
            }
            10 -> {
                function.invoke(false)
            }
            11 -> {
                // Ids 11, 13 and 14 all pass START, so the value alone does not show which of them
                // ran; CANCEL comes only from 12 and START_NOW only from 15.
                function.invoke(ChapterDownloadAction.START)
            }
            12 -> {
                function.invoke(ChapterDownloadAction.CANCEL)
            }
            13 -> {
                function.invoke(ChapterDownloadAction.START)
            }
            14 -> {
                function.invoke(ChapterDownloadAction.START)
            }
            15 -> {
                function.invoke(ChapterDownloadAction.START_NOW)
            }
            16 -> {
                // The same Int can come from different ids (for example 4 from both 16 and 23), so
                // code that reacts only to the value cannot tell those ids apart.
                function.invoke(4)
            }
            17 -> {
                function.invoke(1)
            }
            18 -> {
                function.invoke(2)
            }
            19 -> {
                function.invoke(0)
            }
            20 -> {
                function.invoke(1)
            }
            21 -> {
                function.invoke(2)
            }
            22 -> {
                function.invoke(3)
            }
            23 -> {
                function.invoke(4)
            }
            24 -> {
                function.invoke(5)
            }
            25 -> {
                function.invoke(6)
            }
            26 -> {
                function.invoke(0)
            }
            27 -> {
                function.invoke(3)
            }
            28 -> {
                function.invoke(ReaderOrientation.DEFAULT)
            }
            else -> {
                // Every id above 28, and every negative id, passes ReadingMode.DEFAULT.
                function.invoke(ReadingMode.DEFAULT)
            }
        }
    }
}
