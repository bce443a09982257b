/*
 * Feeds state.wall into WallOptInCard and routes its toggle and open-wall events to
 * actions.onWallOptIn and actions.onOpenWall.
 */
package ir.garbenex.subscription

import androidx.compose.runtime.Composable

class WallOptInItem(
    private val state: SupporterModel.State,
    private val actions: SupporterActions,
) {
    @Composable
    operator fun invoke() {
        WallOptInCard(
            wall = state.wall,
            onToggle = actions.onWallOptIn,
            onOpenWall = actions.onOpenWall,
        )
    }
}
