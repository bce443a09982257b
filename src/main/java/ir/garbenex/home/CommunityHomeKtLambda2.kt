/*
 * Wraps one home entry's content in a full-width Column and gives only the community section the
 * vote-card coach target; every other section gets a plain Modifier.
 */
package ir.garbenex.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.garbenex.intro.CoachTarget
import ir.garbenex.intro.coachTarget
import ir.garbenex.translation.FollowController
import java.time.Instant

/**
 * Returns the item lambda instead of drawing anything, so nothing composes until a lazy list runs
 * it in its item scope.
 */
internal fun homeEntryItem(
    entry: HomeEntry,
    state: HomeState,
    now: Instant,
    style: CommunityStyle,
    controller: FollowController,
    actions: HomeActions,
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // The community section is the coach target of the vote card
            .then(if (entry.section == HomeSection.COMMUNITY) Modifier.coachTarget(CoachTarget.VOTE_CARD) else Modifier),
    ) {
        SectionContent(entry, state, now, style, controller, actions)
    }
}
