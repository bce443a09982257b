/*
 * Wraps two composable bodies in one Function2 taking a Composer and a changed-flags Int, picked
 * by the variant each constructor sets. payload holds a String title for variant 0 and a selection
 * callback for variant 1, and invoke casts it back per branch. Variant 0 draws the title as styled
 * text, and variant 1 hands the color, selected flag and callback to SortPage.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.ui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.presentation.manga.SortPage

class GarbenexSearchContentLambda31 : Function2<Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies invoke runs
    val variant: Int
    val accentColor: Color
    val selected: Boolean
    val payload: Any?

    constructor(flags: Int, accentColor: Color, onSelect: Function1<*, *>, selected: Boolean) {
        variant = 1
        this.accentColor = accentColor
        this.selected = selected
        payload = onSelect
    }

    constructor(selected: Boolean, searchTitle: String, accentColor: Color) {
        variant = 0
        this.selected = selected
        this.accentColor = accentColor
        payload = searchTitle
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val searchTitle = payload as String
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                // When changed and 3 equals 2 the composer may skip, and only the skipToGroupEnd
                // branch runs.
                if (gapComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier.padding(13.dp, 7.dp)
                    val fontSize = 12.5.sp
                    // Selected titles get ExtraBold weight and the accent color; others get normal
                    // weight and the theme's onSurfaceVariant color.
                    val weight = if (selected) FontWeight.ExtraBold else FontWeight.Normal
                    val textColor: Color
                    if (selected) {
                        // The selected branch opens an empty group so both branches keep a group
                        // at this spot when selected changes.
                        gapComposer.startReplaceGroup(-826333363)
                        gapComposer.end(false)
                        textColor = accentColor
                    } else {
                        gapComposer.startReplaceGroup(-826332137)
                        // Reading LocalColorScheme through consume ties this text color to the
                        // current theme.
                        textColor = gapComposer.consume(LocalColorScheme).onSurfaceVariant
                        gapComposer.end(false)
                    }
                    Text(
                        searchTitle,
                        modifier,
                        color = textColor,
                        fontSize = fontSize,
                        fontWeight = weight,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val onSelect = payload as Function1<*, *>
                val composer = p1 as Composer
                // The changed value is cast but not forwarded; SortPage receives fixed flags from
                // updateChangedFlags(7).
                p2 as Int
                SortPage(accentColor, selected, onSelect, composer, updateChangedFlags(7))
                return Unit
            }
        }
    }
}
