/*
 * Wraps a call to the manga action row composable as a (Composer, Int) function. It passes the
 * stored active and available flags, the optional time, four callbacks and the modifier.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import java.time.Instant

// The trailing Int of the constructor is not used.
class MangaInfoHeaderKtExternalSyntheticLambda3(
    val isActive: Boolean,
    val time: Instant?,
    val isAvailable: Boolean,
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val onThirdAction: () -> Unit,
    val onFourthAction: () -> Unit,
    val modifier: Modifier,
    marker: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Whatever changed holds, the flags always come from the fixed constant 49. The four
        // actions are passed on in their stored order.
        val updateChangedFlags = Updater.updateChangedFlags(49)
        MangaInfoHeaderKt.MangaActionRow(isActive, time, isAvailable, onFirstAction, onSecondAction, onThirdAction, onFourthAction, modifier, composer, updateChangedFlags)
    }
}
