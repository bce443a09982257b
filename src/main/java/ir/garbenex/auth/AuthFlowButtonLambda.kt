/*
 * Draws one of three step controls chosen by classId, each using only the model: 0 is a skip link
 * aligned to the end of a full-width box that calls skipSource, 1 is a back arrow that calls
 * backToPhone, and any other value is the done button that calls finish.
 */
package ir.garbenex.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.kanade.tachiyomi.R
import ir.garbenex.onboarding.ObCornerLink
import ir.garbenex.onboarding.ObPrimaryButton
import tachiyomi.presentation.core.i18n.stringResource

/** Step slots that only need the model: skip link, back arrow and the done button. */
class AuthFlowButtonLambda(
    private val model: AuthFlowModel,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        // Only 0 and 1 are matched, so any other id, negative ones included, shows the done
        // button.
        when (classId) {
            0 -> Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                ObCornerLink(stringResource(R.string.garbenex_auth_source_skip), { model.skipSource() })
            }
            1 -> BackArrow(model::backToPhone)
            else -> ObPrimaryButton(stringResource(R.string.garbenex_auth_done_cta), model::finish)
        }
    }
}
