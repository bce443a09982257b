/*
 * Bundles three click handlers into one no-argument function object whose five captured values are
 * read by position, with the variant choosing how they are cast. Variant 0 launches a coroutine
 * over the alerts model, a snackbar host and two strings. Variant 1 advances an intro coach step
 * and opens its deep link. Any other variant clears a state and, for a DTO with a manga id,
 * launches a coroutine over the follow repository.
 */
package ir.garbenex.alerts

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import coil3.`RealImageLoader$execute$result$1`
import ir.garbenex.deeplink.DeepLinkHandler
import ir.garbenex.home.HomeModelFetchNewsRail2
import ir.garbenex.intro.CoachTarget
import ir.garbenex.intro.IntroFlow
import ir.garbenex.intro.IntroPreferences
import ir.garbenex.intro.Ui
import ir.garbenex.translation.FollowRepository
import ir.garbenex.translation.TranslationItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared click callback; [variant] selects how the captured values are used.
 */
class AlertsScreenLambda5(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val variant: Int,
) : () -> Any? {

    /**
     * Stores the scope first and the DTO second, with variant 2, because the else branch of invoke
     * reads first as the scope and second as the DTO.
     */
    constructor(
        translationItemDto: TranslationItemDto,
        coroutineScope: CoroutineScope,
        mutableState: MutableState<*>,
        followRepository: FollowRepository,
        permissionPrimer: PermissionPrimer,
    ) : this(coroutineScope, translationItemDto, mutableState, followRepository, permissionPrimer, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val coroutineScope = first as CoroutineScope
                val alertsModel = second as AlertsModel
                val snackbarHostState = third as SnackbarHostState
                val string = fourth as String
                val string2 = fifth as String
                val block = `RealImageLoader$execute$result$1`(alertsModel, snackbarHostState, string, string2, null, 11)
                // Launching keeps the click handler from waiting; the block runs later in the
                // captured scope.
                coroutineScope.launch(block = block as suspend CoroutineScope.() -> Unit)
            }
            1 -> {
                val introPreferences = first as IntroPreferences
                val coach = second as Ui.Coach
                val manager = third as DeepLinkHandler
                val coachTarget = fourth as CoachTarget
                val mutableState = fifth as MutableState<Any?>
                val step = coach.step
                // The current step is marked done before the state moves on; for step 2, coachDone
                // records 2 and the state becomes Coach(3).
                IntroFlow.coachDone(introPreferences, step)
                mutableState.value = Ui.Coach(step + 1)
                manager.open(coachTarget.deeplink)
            }
            else -> {
                val dto = second as TranslationItemDto
                val coroutineScope = first as CoroutineScope
                val mutableState = third as MutableState<Any?>
                val repository = fourth as FollowRepository
                val primer = fifth as PermissionPrimer
                // The state is cleared even when the DTO has no manga id, in which case nothing is
                // launched.
                mutableState.value = null
                val mangaId = dto.manga
                if (mangaId != null) {
                    val block = HomeModelFetchNewsRail2(repository, mangaId, dto, primer, null, 25)
                    coroutineScope.launch(block = block as suspend CoroutineScope.() -> Unit)
                }
            }
        }
        return Unit
    }
}
