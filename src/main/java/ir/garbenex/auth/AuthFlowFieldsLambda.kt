/*
 * Draws one slot of the auth steps from the current State and sends user actions to the model. The
 * button slots read loading and the entered values from State to set their enabled and spinner
 * flags. They call one model action each: submitSource, submitName, verify or requestOtp. Other
 * ids draw the name form or hand the same state and model to a whole-step composable. State is
 * only read here, and every change goes back through the model's setters and actions.
 */
package ir.garbenex.auth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.R
import ir.garbenex.onboarding.ObPrimaryButton
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.presentation.core.i18n.stringResource

/** Step slots that need both the state and the model: the call-to-action buttons and the name form. */
class AuthFlowFieldsLambda(
    private val state: AuthFlowModel.State,
    private val model: AuthFlowModel,
    private val classId: Int,
) {
    /**
     * Takes the model before the state and forwards both to the primary constructor, so callers
     * may pass them in either order with the same result.
     */
    constructor(model: AuthFlowModel, state: AuthFlowModel.State, classId: Int) : this(state, model, classId)

    @Composable
    operator fun invoke() {
        // Ids 0 to 7 are matched one by one, and any other value falls through to the phone
        // button.
        when (classId) {
            // Always enabled. With no source chosen, the label switches to the skip wording and
            // the names are saved without a source.
            0 -> ObPrimaryButton(
                stringResource(
                    if (state.source != null) {
                        R.string.garbenex_auth_source_cta
                    } else {
                        R.string.garbenex_auth_source_cta_skip
                    },
                ),
                { model.submitSource(continueSource = true) },
                enabled = true,
                loading = state.loading,
            )
            // Enabled once firstName has any character that is not whitespace, so "  " keeps it
            // off; lastName is never checked.
            1 -> ObPrimaryButton(
                stringResource(R.string.garbenex_auth_name_cta),
                model::submitName,
                enabled = !state.firstName.isBlank(),
                loading = state.loading,
            )
            // Draws the name form inline: a title, body text, the two name fields and the error
            // text under them.
            2 -> {
                Title(stringResource(R.string.garbenex_auth_name_title))
                Body(stringResource(R.string.garbenex_auth_name_body))
                Spacer(Modifier.height(20.dp))
                // Both fields are disabled while loading is set, so the names cannot change while
                // a request that uses them is running.
                OutlinedTextField(
                    value = state.firstName,
                    onValueChange = model::setFirstName,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.loading,
                    label = { Text(stringResource(R.string.garbenex_auth_first_name_hint)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = GarbenexShapes.Row,
                    colors = fieldColors(),
                )
                Spacer(Modifier.height(10.dp))
                OutlinedTextField(
                    value = state.lastName,
                    onValueChange = model::setLastName,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.loading,
                    label = { Text(stringResource(R.string.garbenex_auth_last_name_hint)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                    shape = GarbenexShapes.Row,
                    colors = fieldColors(),
                )
                // The error key is passed through unchanged from State.
                ErrorText(state.errorKey)
            }
            3 -> NameStep(state, model)
            // Enabled only when code has exactly 6 characters, so a 5 or 7 character code keeps it
            // off; the characters themselves are not checked here.
            4 -> ObPrimaryButton(
                stringResource(R.string.garbenex_auth_otp_cta),
                model::verify,
                enabled = state.code.length == 6,
                loading = state.loading,
            )
            // Ids 3, 5, 6 and 7 hand state and model to a full step composable instead of drawing
            // a single control.
            5 -> OtpStep(state, model)
            6 -> SourceStep(state, model)
            7 -> DoneStep(state, model)
            else -> ObPrimaryButton(
                stringResource(R.string.garbenex_auth_phone_cta),
                model::requestOtp,
                enabled = state.phone.length == 11,
                loading = state.loading,
            )
        }
    }
}
