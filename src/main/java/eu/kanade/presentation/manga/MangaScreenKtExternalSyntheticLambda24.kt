@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Composes the manga screen's scrolling body. It reads the Success state's manga, splits an
 * optional leading rating from the description, and shows the content inside a
 * VerticalFastScroller bound to listState. The parsed rating and text are remembered in the
 * composer and worked out again only when the description changes. All captured callbacks, lists
 * and settings pass unchanged, with the rating, the remaining text and the layout direction, into
 * MangaScreenKtExternalSyntheticLambda33, which becomes the scroller's content.
 */
package eu.kanade.presentation.manga

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.LocalLayoutDirection
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.source.backend.AccessConfigDto
import ir.garbenex.translation.DetailStatus
import ir.garbenex.ui.manga.RATING_PREFIX
import tachiyomi.presentation.core.components.VerticalFastScroller

/**
 * Holds the captured values only to hand them on; the only state this class keeps is the
 * remembered rating and description pair.
 */
public class MangaScreenKtExternalSyntheticLambda24(
    public final val successState: MangaScreenModel.State.Success,
    public final val listState: LazyListState,
    public final val topPadding: Float,
    public final val contentPadding: PaddingValues,
    public final val items: List<*>,
    public final val onClick: Function0<Unit>,
    public final val onLongClick: Function0<Unit>,
    public final val onDismiss: Function0<Unit>,
    public final val onChapterAction: Function2<Any?, Any?, Unit>,
    public final val onRefresh: Function0<Unit>,
    public final val detailStatus: DetailStatus,
    public final val onSelect: Function1<Any?, Unit>,
    public final val onToggle: Function1<Any?, Unit>,
    public final val enabled: Boolean,
    public final val onRetry: Function0<Unit>,
    public final val extraItems: List<*>,
    public final val itemMap: Map<*, *>,
    public final val onItemEvent: Function3<Any?, Any?, Any?, Unit>,
    public final val onValueChange: Function1<Any?, Unit>,
    public final val accessConfig: AccessConfigDto,
    public final val visible: Boolean,
) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, changed: Int) {
        val manga = successState.manga
        // When the low two bits of changed equal 2, the composer may skip this body; in that case
        // the else branch calls skipToGroupEnd and nothing is recomputed.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val descriptionChanged = composer.changed(manga.description)
            var cached = composer.rememberedValue()
            // The remembered pair is rebuilt on first composition, when the slot holds
            // Composer.Empty, or when the description differs from the last one seen, so reparsing
            // does not happen on every recomposition.
            if (descriptionChanged || cached == Composer.Empty) {
                // Splits a leading rating from the description text
                val description = manga.description
                cached = if (description != null && !description.isBlank()) {
                    // find searches from index 0 but can match anywhere in the text, not only at
                    // the start.
                    val match = RATING_PREFIX.find(description, 0)
                    if (match == null) {
                        Pair<Float?, String?>(null, description)
                    } else {
                        // The first capture group gives the rating: a group reading "4.5" gives
                        // 4.5f, while text that is not a number gives null. The regex must have at
                        // least one group, or groupValues[1] throws.
                        val rating = match.groupValues[1].toFloatOrNull()
                        // removePrefix strips the matched text only when the description starts
                        // with it. A match found later in the text still gives a rating but leaves
                        // the description whole.
                        val withoutRating = description.removePrefix(match.value)
                        // If nothing but whitespace follows the rating, the text half becomes
                        // null, so callers get a rating with no description.
                        Pair<Float?, String?>(
                            rating,
                            if (!withoutRating.isBlank()) withoutRating else null,
                        )
                    }
                } else {
                    // A null or blank description gives no rating and passes the description
                    // through as it is, blank or null.
                    Pair<Float?, String?>(null, description)
                }
                // Saving the pair in the slot is what lets later recompositions with the same
                // description skip parsing.
                composer.updateRememberedValue(cached)
            }
            // The cast relies on this slot only ever holding the Pair written above.
            val pair = cached as Pair<*, *>
            val rating = pair.first as Float?
            val descriptionWithoutRating = pair.second as String?
            val endPadding = contentPadding.calculateEndPadding(layoutDirection)
            // The content receives the stripped description, not manga.description, together with
            // the parsed rating and the layout direction read above.
            val content = MangaScreenKtExternalSyntheticLambda33(
                listState,
                contentPadding,
                layoutDirection,
                successState,
                items,
                rating,
                topPadding,
                onClick,
                onLongClick,
                onDismiss,
                onChapterAction,
                onRefresh,
                detailStatus,
                onSelect,
                descriptionWithoutRating,
                onToggle,
                enabled,
                onRetry,
                extraItems,
                itemMap,
                onItemEvent,
                onValueChange,
                accessConfig,
                visible,
            )
            // rememberComposableLambda keeps one lambda instance under a fixed key across
            // recompositions and swaps in the newly built content. The scroller is offset by
            // topPadding and the end padding for the current layout direction.
            VerticalFastScroller(
                listState,
                null,
                null,
                0L,
                topPadding,
                endPadding,
                rememberComposableLambda(334875538, content, composer),
                composer,
                12582912,
                46,
            )
        } else {
            // Skipping keeps the output from the previous composition in place.
            composer.skipToGroupEnd()
        }
    }
}
