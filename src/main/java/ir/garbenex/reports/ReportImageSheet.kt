package ir.garbenex.reports

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import coil3.compose.AsyncImage
import eu.kanade.tachiyomi.R
import ir.garbenex.alerts.AlertsScreenLambda3
import ir.garbenex.auth.AuthFlowScreen
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.auth.PendingAction
import ir.garbenex.auth.PendingActions
import ir.garbenex.auth.PendingMessage
import ir.garbenex.auth.SignInContext
import ir.garbenex.ui.design.GarbenexBottomSheet
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The sheet that reports a problem with page [pageIndex] of chapter [backendChapterId]: a category
 * (the send waits for one), a note, and what the send gave. [onReported] continues reading after a
 * report is sent; a guest can sign in from there, and the report is then claimed for the account.
 */
@Composable
fun ReportImageSheet(
    title: String,
    chapterNumber: Double,
    backendChapterId: Long?,
    pageIndex: Int,
    pageImageUrl: String?,
    onDismiss: () -> Unit,
    onReported: () -> Unit,
) {
    val api = remember { ImageReportApiClient() }
    val auth = remember { Injekt.get<AuthPreferences>() }
    val scope = rememberCoroutineScope()
    val form = remember { mutableStateOf(ReportFormState(category = null, note = "", step = ReportStep.Form)) }
    var claim by remember { mutableStateOf<ReportClaim?>(null) }
    val state = form.value
    GarbenexBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(stringResource(R.string.garbenex_image_report_title), style = MaterialTheme.typography.titleMedium)
            val chapter = if (chapterNumber % 1.0 == 0.0) chapterNumber.toLong().toString() else chapterNumber.toString()
            Text(
                stringResource(R.string.garbenex_image_report_page_notice, title, chapter.toPersianDigits(), (pageIndex + 1).toPersianDigits()),
                style = MaterialTheme.typography.bodySmall,
            )
            AsyncImage(pageImageUrl, null, Modifier.height(96.dp))
            when (state.step) {
                ReportStep.Form, ReportStep.Sending -> {
                    Text(stringResource(R.string.garbenex_report_question))
                    ReportCategory.entries.forEach { category ->
                        FilterChip(
                            selected = state.category == category,
                            onClick = { form.value = form.value.copy(category = category) },
                            label = { Text(stringResource(category.label())) },
                        )
                    }
                    OutlinedTextField(
                        value = state.note,
                        onValueChange = { form.value = form.value.copy(note = it) },
                        placeholder = { Text(stringResource(R.string.garbenex_report_note_hint)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    val category = state.category
                    Button(
                        onClick = {
                            form.value = state.copy(step = ReportStep.Sending)
                            scope.launch {
                                val outcome = api.submit(backendChapterId!!, pageIndex, category!!, state.note)
                                if (outcome is ReportOutcome.Sent && !auth.isLoggedIn()) {
                                    claim = outcome.claimToken?.let { ReportClaim(outcome.id, it) }
                                }
                                form.value = form.value.copy(
                                    step = when (outcome) {
                                        is ReportOutcome.Sent -> ReportStep.Sent
                                        ReportOutcome.Throttled -> ReportStep.Throttled
                                        ReportOutcome.Failed -> ReportStep.Failed
                                    },
                                )
                            }
                        },
                        enabled = category != null && backendChapterId != null && state.step == ReportStep.Form,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(stringResource(R.string.garbenex_report_submit)) }
                }
                ReportStep.Sent -> {
                    val guestClaim = claim
                    Text(
                        stringResource(if (guestClaim != null) R.string.garbenex_report_sent_title_guest else R.string.garbenex_report_sent_title_user),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(stringResource(R.string.garbenex_image_report_success_body))
                    Button(onClick = onReported, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.report_success_continue)) }
                    if (guestClaim != null) {
                        Text(stringResource(R.string.garbenex_report_guest_card), style = MaterialTheme.typography.bodySmall)
                        GuestSignIn(guestClaim, api, onDismiss)
                    }
                }
                ReportStep.Throttled, ReportStep.Failed -> {
                    Text(stringResource(if (state.step == ReportStep.Throttled) R.string.garbenex_report_throttled else R.string.garbenex_auth_error_generic))
                    TextButton(onClick = { AlertsScreenLambda3(form, 26)() }) { Text(stringResource(R.string.garbenex_report_back)) }
                }
            }
        }
    }
}

/** Signs a guest in; once signed in, the report is claimed for the account. */
@Composable
private fun GuestSignIn(claim: ReportClaim, api: ImageReportApiClient, onDismiss: () -> Unit) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    OutlinedButton(
        onClick = {
            PendingActions.arm(
                PendingAction.Run(SignInContext.PERSONAL_ALERTS, PendingMessage(0)) {
                    GlobalScope.launchIO { api.claim(claim.token, claim.id) }
                },
                null,
            )
            onDismiss()
            // Outside the main screen (in the reader) sign-in opens there.
            navigator?.push(AuthFlowScreen(false)) ?: context.startActivity(
                Intent("ir.garbenex.OPEN_LOGIN").setPackage(context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            )
        },
        modifier = Modifier.fillMaxWidth(),
    ) { Text(stringResource(R.string.garbenex_report_guest_signin)) }
}

private fun ReportCategory.label(): Int = when (this) {
    ReportCategory.BAD_TRANSLATION -> R.string.garbenex_image_report_cat_bad_translation
    ReportCategory.TYPO -> R.string.garbenex_image_report_cat_typo
    ReportCategory.BAD_TYPESETTING -> R.string.garbenex_image_report_cat_bad_typesetting
    ReportCategory.BAD_INPAINTING -> R.string.garbenex_image_report_cat_bad_inpainting
    ReportCategory.LOW_QUALITY -> R.string.garbenex_image_report_cat_low_quality
}
