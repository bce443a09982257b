/*
 * Returns the scaffold body, which picks one of three views from the ordinal of the current phase.
 * The phase is read from phaseState.value inside the composable lambda, so a phase change
 * recomposes it. In the list phase, the rows come from voteRoundListContent.
 */
package ir.garbenex.vote

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope

internal fun voteRoundScaffoldContent(
    model: VoteRoundScreenModel,
    listState: LazyListState,
    isOpen: Boolean,
    phaseState: State<VoteRoundScreenModel.State>,
    navigator: Navigator,
    scope: CoroutineScope,
    context: Context,
    dto: RoundDto?,
    queryState: MutableState<*>,
): @Composable (PaddingValues) -> Unit = { contentPadding ->
    // Phase ordinals: 0 shows the skeleton, 1 the round list, 2 the load error
    when (phaseState.value.phase.ordinal) {
        0 -> VoteSkeleton(Modifier.padding(contentPadding))
        // The bound reference model::load is passed, so each retry tap calls load on this model.
        2 -> VoteLoadError(
            modifier = Modifier.padding(contentPadding),
            onClick = model::load,
        )
        // The scaffold padding is given as contentPadding rather than a modifier, so items scroll
        // into that area. Only top and bottom are kept, and the bottom gets 24.dp extra below the
        // last item.
        1 -> LazyColumn(
            state = listState,
            contentPadding = PaddingValues(
                top = contentPadding.calculateTopPadding(),
                bottom = contentPadding.calculateBottomPadding() + 24.dp,
            ),
            content = voteRoundListContent(isOpen, dto, model, navigator, scope, context, phaseState, queryState),
        )
        else -> throw NoWhenBranchMatchedException()
    }
}
