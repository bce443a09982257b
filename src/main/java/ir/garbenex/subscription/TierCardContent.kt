/*
 * Derives a TierCardStyle for one plan and renders TierCard with it. A card counts as selected
 * when its plan code equals state.selectedCode, and TierCard's onSelect forwards this plan to
 * onSelect.
 */
package ir.garbenex.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TierCardContent(
    private val dto: PlanDto,
    private val state: SupporterModel.State,
    private val ui: SupporterUi,
    private val isPurchasable: Boolean,
    private val onSelect: (PlanDto) -> Unit,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        val isSelected = dto.code == state.selectedCode
        val style =
            TierCardStyle(
                highlight =
                    when {
                        // Unselected cards never highlight; a selected card is gold only when
                        // badge_kind is "best".
                        !isSelected -> CardHighlight.NONE
                        dto.badge_kind == "best" -> CardHighlight.GOLD
                        else -> CardHighlight.VIOLET
                    },
                flag =
                    when {
                        // A previous-tier match wins over any badge and has empty text, so that
                        // card's badge text is not shown.
                        ui.previousTier != null && dto.code == ui.previousTier -> TierFlag(FlagKind.PREVIOUS, "")
                        // Blank badge text means no flag; otherwise "best" maps to BEST and any
                        // other kind to DISCOUNT.
                        dto.badge_fa.isNotBlank() ->
                            TierFlag(
                                kind = if (dto.badge_kind == "best") FlagKind.BEST else FlagKind.DISCOUNT,
                                text = dto.badge_fa,
                            )
                        else -> null
                    },
            )

        // Index 0 gets no top padding, and every later card gets 12dp.
        TierCard(
            dto = dto,
            style = style,
            selected = isSelected,
            isPurchasable = isPurchasable,
            onSelect = { onSelect(dto) },
            modifier = Modifier.padding(top = if (index == 0) 0.dp else 12.dp),
        )
    }
}
