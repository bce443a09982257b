/*
 * Draws one step of a phone sign-in flow in Compose: picking where the user heard of the app,
 * typing a phone number, or typing a one-time code. An instance holds a state snapshot, a color
 * scheme, the model and a step number, and invoke() switches on that number to lay out the step.
 * Every user action, such as choosing a source, typing, going back or resending, is forwarded to
 * the model, and the view only ever reads the state it was built with. The phone step builds a
 * second instance with PHONE_FIELD to draw just the input inside a left-to-right override.
 */
package ir.garbenex.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.onboarding.ObCornerLink
import ir.garbenex.ui.design.GarbenexShapes
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

/** محتوای مرحله‌های ورود؛ [step] تعیین می‌کند کدام بخش نمایش داده شود. */
internal class AuthFlowScreenLambda2(
    private val state: AuthFlowModel.State,
    private val scheme: ColorScheme,
    private val model: AuthFlowModel,
    private val step: Int,
) {
    @Composable
    operator fun invoke() {
        // Only DISCOVERY, OTP and PHONE_FIELD have their own branches. PHONE (3), and any other
        // number, falls into the else branch, which draws the full phone screen.
        when (step) {
            DISCOVERY -> {
                Spacer(Modifier.height(14.dp))
                Title(stringResource(R.string.garbenex_auth_source_title))
                Body(stringResource(R.string.garbenex_auth_source_body))
                Spacer(Modifier.height(20.dp))
                // The selected key is read once, so every row and the "other" check below compare
                // against the same value. When it is null, no row matches and no row shows as
                // selected.
                val source = state.source
                Column(
                    verticalArrangement = Arrangement.spacedBy(9.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // One row is drawn per entry in state.sources, in list order. A row counts as
                    // selected when its key equals the selected key.
                    state.sources.forEach { dto ->
                        val selected = source == dto.key
                        // The background and the border use the same GarbenexShapes.Row outline,
                        // so the highlight fill and the frame line up. A tap calls selectSource
                        // with the row's key even if that row is already selected.
                        Row(
                            Modifier.fillMaxWidth()
                                .clip(GarbenexShapes.Row)
                                .background(if (selected) scheme.primary.copy(alpha = 0.16f) else scheme.surface, RectangleShape)
                                .border(
                                    1.dp,
                                    if (selected) scheme.primary else scheme.outlineVariant,
                                    GarbenexShapes.Row,
                                )
                                .clickable { model.selectSource(dto.key) }
                                .padding(horizontal = 15.dp, vertical = 14.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                dto.label,
                                color = if (selected) scheme.primary else scheme.onSurface,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // The check mark appears only on the selected row. It has a null
                            // contentDescription, so the selection is conveyed only by color and
                            // icon.
                            if (selected) {
                                Icon(
                                    Icons.Filled.Check,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = scheme.primary,
                                )
                            }
                        }
                    }
                }
                // The free-text field appears only while the selected key is exactly "other". Its
                // text lives in state.sourceOther and changes only through updateSourceOther.
                if (source == "other") {
                    OutlinedTextField(
                        state.sourceOther,
                        { model.updateSourceOther(it) },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(stringResource(R.string.garbenex_auth_source_other_hint)) },
                        singleLine = true,
                        shape = GarbenexShapes.Row,
                        colors = fieldColors(),
                    )
                }
            }

            OTP -> {
                Title(stringResource(R.string.garbenex_auth_otp_title))
                Row(
                    modifier = Modifier.padding(top = 9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The phone from state is converted with toPersianDigits before it is placed
                    // into the body string, so a number typed as 0912 is shown with Persian
                    // numerals.
                    Text(
                        stringResource(R.string.garbenex_auth_otp_body, state.phone.toPersianDigits()),
                        color = scheme.onSurfaceVariant,
                        fontSize = 12.5.sp,
                    )
                    Spacer(Modifier.size(6.dp))
                    // This tappable text calls backToPhone on the model, which is the only way
                    // back from the code screen that this layout offers.
                    Text(
                        stringResource(R.string.garbenex_auth_otp_change_phone),
                        modifier = Modifier
                            .clip(GarbenexShapes.Small)
                            .clickable { model.backToPhone() },
                        color = scheme.primary,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(Modifier.height(22.dp))
                // remember keeps one FocusRequester across recompositions. The tap handler on the
                // boxes and the LaunchedEffect below must both reach the same requester that is
                // attached to the hidden field.
                val focus = remember { FocusRequester() }
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // Passing this interaction source with indication = null makes a tap on the
                    // boxes show no ripple. The tap only moves focus.
                    val interaction = remember { MutableInteractionSource() }
                    // OtpBoxes only displays state.code. Typing goes to the invisible
                    // BasicTextField stacked on top, and tapping the boxes focuses that field.
                    OtpBoxes(
                        state.code,
                        Modifier.clickable(interactionSource = interaction, indication = null) {
                            focus.requestFocus()
                        },
                    )
                    // فیلد نامرئی روی خانه‌های کد، ورودی صفحه‌کلید را می‌گیرد.
                    BasicTextField(
                        value = state.code,
                        onValueChange = { model.setCode(it) },
                        modifier = Modifier.matchParentSize()
                            .alpha(0f)
                            .focusRequester(focus),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done,
                        ),
                        enabled = !state.loading,
                    )
                }
                // With Unit as the key, this effect runs once each time the OTP step enters
                // composition, and not on every recomposition. It runs after composition, when the
                // focusRequester modifier is already attached, so the keyboard opens at once.
                LaunchedEffect(Unit) {
                    focus.requestFocus()
                }
                // The demo chip appears only when state.devCode is non-null.
                state.devCode?.let { devCode ->
                    Spacer(Modifier.height(14.dp))
                    DemoCodeChip(devCode)
                }
                // ErrorText receives the same state.errorKey that the phone screen also shows.
                ErrorText(state.errorKey)
                Spacer(Modifier.height(16.dp))
                // While resendSeconds is above zero, a countdown is shown instead of the resend
                // link. "%02d" pads to at least two digits, so 5 becomes "05" and 75 stays "75",
                // and the result is then converted to Persian digits.
                if (state.resendSeconds > 0) {
                    Text(
                        stringResource(
                            R.string.garbenex_auth_otp_resend_countdown,
                            "%02d".format(state.resendSeconds).toPersianDigits(),
                        ),
                        color = scheme.onSurfaceVariant.copy(alpha = 0.75f),
                        fontSize = 11.5.sp,
                    )
                } else {
                    // This link appears only after the countdown ends, and the resend goes through
                    // model.requestOtp().
                    ObCornerLink(
                        stringResource(R.string.garbenex_auth_otp_resend_cta),
                        { model.requestOtp() },
                    )
                }
            }

            PHONE_FIELD -> {
                // Input is disabled while state.loading is true. The Phone keyboard type with
                // ImeAction.Done shows a dial-pad style keyboard. Each change goes to updatePhone.
                OutlinedTextField(
                    state.phone,
                    { model.updatePhone(it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.loading,
                    label = { Text(stringResource(R.string.garbenex_auth_phone_label)) },
                    placeholder = {
                        Text(
                            stringResource(R.string.garbenex_auth_phone_placeholder),
                            color = scheme.onSurfaceVariant,
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done,
                    ),
                    singleLine = true,
                    shape = GarbenexShapes.Row,
                    colors = fieldColors(),
                )
            }

            else -> {
                // This branch is the full phone screen: title, body, the LTR phone field, the
                // error text and the terms line.
                Title(stringResource(R.string.garbenex_auth_phone_title))
                Body(stringResource(R.string.garbenex_auth_phone_body))
                Spacer(Modifier.height(20.dp))
                // شماره‌ی تلفن همیشه چپ‌به‌راست وارد می‌شود.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // A nested instance with PHONE_FIELD renders only the text field, so only that
                    // field inherits the forced Ltr direction. The title, error text and terms
                    // keep the surrounding layout direction.
                    AuthFlowScreenLambda2(state, scheme, model, PHONE_FIELD)()
                }
                // The error text sits directly under the phone field and outside the Ltr override.
                ErrorText(state.errorKey)
                Text(
                    stringResource(R.string.garbenex_auth_phone_terms),
                    color = scheme.onSurfaceVariant.copy(alpha = 0.75f),
                    fontSize = 11.sp,
                    lineHeight = 18.sp,
                    modifier = Modifier.padding(top = 12.dp),
                )
            }
        }
    }

    /**
     * These are the step numbers that invoke() switches on. PHONE has no matching branch of its
     * own and is drawn by the else branch.
     */
    companion object {
        const val DISCOVERY = 0
        const val OTP = 1
        const val PHONE_FIELD = 2
        const val PHONE = 3
    }
}
