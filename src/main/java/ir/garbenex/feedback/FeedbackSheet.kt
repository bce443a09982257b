/*
 * Shows a feedback form in a bottom sheet, sends it through FeedbackApiClient, and then replaces
 * the form with a success or error panel. FeedbackSheet owns all the state: the sheet phase and
 * the message, email, name and chosen category. All of it is remembered, so it survives
 * recomposition and a retry. The send button and the Error view's retry both call one submit
 * lambda, which moves the phase to Loading and then to Success or Error based on the client's
 * Boolean result. The other composables are stateless building blocks that take their values and
 * callbacks from the caller.
 */
package ir.garbenex.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.VolunteerActivism
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexBottomSheet
import ir.garbenex.ui.design.GarbenexShapes
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The initial values and note only seed the remembered fields on first composition, so later
 * changes to these parameters are ignored while the sheet stays composed. topic is sent as given
 * even when it matches none of the four category values, and in that case no chip shows as
 * selected.
 */
@Composable
fun FeedbackSheet(
    onDismiss: () -> Unit,
    initialEmail: String = "",
    initialName: String = "",
    topic: String = "bug",
    note: String = "",
) {
    // Remembered so that one client serves every send and retry of this sheet, instead of a new
    // one being built on each recomposition.
    val api = remember { FeedbackApiClient() }
    // Jobs launched from this scope are cancelled when the sheet leaves composition, for example
    // when it is closed while a send is still pending.
    val scope = rememberCoroutineScope()

    // Form and Loading both fall to the else branch below, so the form stays on screen while
    // sending and only the button changes.
    var state by remember { mutableStateOf(SheetState.Form) }
    var email by remember { mutableStateOf(initialEmail) }
    var name by remember { mutableStateOf(initialName) }
    var message by remember { mutableStateOf(note) }
    // Held with the fields, so a retry from the Error view resends the same category too.
    var selected by remember { mutableStateOf(topic) }

    // Each pair maps a localized chip label to a fixed value. Only the second element is stored in
    // selected and passed to the client.
    val categories = listOf(
        stringResource(R.string.feedback_cat_bug) to "bug",
        stringResource(R.string.feedback_cat_suggestion) to "suggestion",
        stringResource(R.string.feedback_cat_manga_request) to "manga_request",
        stringResource(R.string.feedback_cat_other) to "other",
    )

    GarbenexBottomSheet(onDismiss) {
        // Sets Loading before launching, so the send button is disabled and shows the spinner at
        // once, which blocks a second tap. The Error view's retry reuses this lambda and resends
        // the same category, email, name and message, because those are held above the `when`.
        // Name and email travel together as the one contact field.
        val submit: () -> Unit = {
            state = SheetState.Loading
            scope.launch {
                // With name "Reader" and an empty email, the contact is "Reader " trimmed to
                // "Reader". With both fields empty it is an empty string, so the contact stays
                // optional. The message is passed untrimmed.
                state = if (api.submit(selected, message, "$name $email".trim())) SheetState.Success else SheetState.Error
            }
        }

        // s captures the phase once for this composition, so the button's enabled and loading
        // flags below read the same value.
        when (val s = state) {
            // OK only calls onDismiss and triggers no further request.
            SheetState.Success -> ResultState(
                icon = Icons.Rounded.VolunteerActivism,
                tint = MaterialTheme.colorScheme.primary,
                title = stringResource(R.string.feedback_success_title),
                description = stringResource(R.string.feedback_success_desc),
                primaryLabel = stringResource(R.string.action_ok),
                onPrimary = onDismiss,
            )
            // Retry runs the same submit as the send button, so the phase goes to Loading and the
            // form reappears with its spinner until the new result arrives.
            SheetState.Error -> ResultState(
                icon = Icons.Rounded.ErrorOutline,
                tint = MaterialTheme.colorScheme.error,
                title = stringResource(R.string.feedback_error_title),
                description = stringResource(R.string.feedback_error_desc),
                primaryLabel = stringResource(R.string.feedback_retry),
                onPrimary = submit,
            )
            else -> {
                val scheme = MaterialTheme.colorScheme
                // The sheet's own column scrolls and keeps the form above the keyboard, so the
                // lower fields and the button scroll up above it; a second vertical scroll here
                // would be measured with no height bound.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                ) {
                    // The header's close button calls onDismiss directly in every phase, including
                    // while a send is Loading.
                    SheetHeader(title = stringResource(R.string.feedback_header), onClose = onDismiss)

                    Text(
                        text = stringResource(R.string.feedback_intro),
                        color = scheme.onSurfaceVariant,
                        fontSize = 13.5.sp,
                    )
                    Spacer(Modifier.height(14.dp))

                    // Scrolls sideways, so all four chips stay reachable when the localized labels
                    // are wider than the sheet.
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Tapping a chip replaces selected, so exactly one chip is highlighted
                        // whenever selected holds one of the four values.
                        categories.forEach { (label, value) ->
                            Chip(
                                label = label,
                                selected = selected == value,
                                onClick = { selected = value },
                            )
                        }
                    }
                    Spacer(Modifier.height(14.dp))

                    // The message is the only required field, and the button below stays disabled
                    // while it is blank.
                    FeedbackTextField(
                        value = message,
                        label = stringResource(R.string.feedback_message),
                        minLines = 5,
                        onValueChange = { message = it },
                    )
                    Spacer(Modifier.height(10.dp))

                    // Email is optional and its format is not checked, so any text, including
                    // none, goes into the contact string.
                    FeedbackTextField(
                        value = email,
                        label = stringResource(R.string.feedback_email),
                        singleLine = true,
                        onValueChange = { email = it },
                    )
                    Spacer(Modifier.height(10.dp))

                    // Name is not singleLine, so it gets the plain text keyboard and can grow onto
                    // more lines.
                    FeedbackTextField(
                        value = name,
                        label = stringResource(R.string.feedback_name),
                        onValueChange = { name = it },
                    )

                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.feedback_contact_hint),
                        color = scheme.outline,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(16.dp))

                    // isNotBlank means a message of only spaces or newlines cannot be sent. While
                    // Loading, the button is disabled and shows the spinner instead of its label,
                    // which stops a second send.
                    PrimaryButton(
                        label = stringResource(R.string.feedback_send),
                        enabled = message.isNotBlank() && s != SheetState.Loading,
                        loading = s == SheetState.Loading,
                        onClick = submit,
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * The title takes weight 1f, so it fills the row and pushes the close button to the end. The close
 * icon has no content description.
 */
@Composable
fun SheetHeader(title: String, onClose: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = scheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        IconButton(onClick = onClose) {
            Icon(Icons.Rounded.Close, contentDescription = null)
        }
    }
}

/**
 * The modifier order matters here: background and border come first, then clickable, then padding.
 * As a result, both the coloured shape and the tap target include the 13 by 8 dp padding around
 * the text.
 */
@Composable
fun Chip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    val shape = GarbenexShapes.Control
    Text(
        text = label,
        color = if (selected) scheme.onPrimaryContainer else scheme.onSurfaceVariant,
        fontSize = 12.5.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier
            .background(if (selected) scheme.primaryContainer else scheme.surfaceContainerHigh, shape)
            .then(
                Modifier.border(
                    width = 1.dp,
                    color = if (selected) scheme.primary else scheme.outlineVariant,
                    shape = shape,
                ),
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 8.dp),
    )
}

/**
 * The label is shown as a placeholder, so it disappears once the field has text. horizontalPadding
 * adds to any padding the parent gives: inside FeedbackSheet's 20 dp column, the field sits 20 +
 * 16 = 36 dp in from each side.
 */
@Composable
fun FeedbackTextField(
    value: String,
    label: String,
    singleLine: Boolean = false,
    minLines: Int = 1,
    horizontalPadding: Dp = 16.dp,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
        placeholder = { Text(label) },
        // Single-line fields take the e-mail keyboard, multi-line ones plain text
        keyboardOptions = KeyboardOptions(keyboardType = if (singleLine) KeyboardType.Email else KeyboardType.Text),
        singleLine = singleLine,
        minLines = minLines,
        shape = GarbenexShapes.Row,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
        ),
    )
}

@Composable
fun PrimaryButton(
    label: String,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
) {
    // height comes before padding, so the button stays 50 dp tall. The 16 dp horizontal padding
    // narrows it within the full width instead of adding to it.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(50.dp).padding(horizontal = 16.dp),
        enabled = enabled,
        shape = GarbenexShapes.Tile,
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
    ) {
        // The spinner replaces the label rather than sitting beside it, and it is drawn in white
        // whatever the theme.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Text(text = label, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}

/**
 * The secondary button appears only when both secondaryLabel and onSecondary are non-null.
 * FeedbackSheet passes neither, so its Success and Error views show only the primary button.
 */
@Composable
fun ResultState(
    icon: ImageVector,
    tint: Color,
    title: String,
    description: String,
    primaryLabel: String,
    onPrimary: () -> Unit,
    secondaryLabel: String? = null,
    onSecondary: (() -> Unit)? = null,
) {
    val scheme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon sits on a 68 dp shape filled with the same tint at 16 percent alpha, so the
        // background follows whichever colour the caller passes.
        Box(
            modifier = Modifier
                .size(68.dp)
                .background(tint.copy(alpha = 0.16f), GarbenexShapes.Header),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(34.dp), tint = tint)
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = title,
            color = scheme.onSurface,
            fontSize = 19.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = description,
            color = scheme.onSurfaceVariant,
            fontSize = 13.5.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(20.dp))

        // enabled is fixed to true and loading to false, so the result view never blocks its
        // primary action.
        PrimaryButton(label = primaryLabel, enabled = true, loading = false, onClick = onPrimary)
        if (secondaryLabel != null && onSecondary != null) {
            Spacer(Modifier.height(10.dp))
            Button(
                onClick = onSecondary,
                modifier = Modifier.fillMaxWidth().height(46.dp).padding(horizontal = 16.dp),
                shape = GarbenexShapes.Tile,
                colors = ButtonDefaults.buttonColors(containerColor = scheme.surfaceContainerHigh),
            ) { Text(secondaryLabel) }
        }
        Spacer(Modifier.height(8.dp))
    }
}
