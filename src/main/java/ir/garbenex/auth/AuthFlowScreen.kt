/*
 * Draws a phone sign-in flow in Compose and hosts it in a Voyager screen. Each step builds a
 * StepFrame with a header, scrolling content and a footer, reads one AuthFlowModel.State snapshot,
 * and sends user actions to the AuthFlowModel: edits, code request and verify, name submit,
 * finish. AuthFlowScreen.Content collects the model's state flow and picks a frame from
 * state.step, so the step shown follows the model. While the OTP step is composed an SMS retriever
 * is started, and it is stopped when the step leaves. An armed PendingActions entry is cleared if
 * the screen goes away before sign-in.
 */
package ir.garbenex.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.tachiyomi.R
import ir.garbenex.onboarding.joinPersian
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.goldColor
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Onboarding auth steps (source, phone, OTP, name, done), each drawn inside [StepFrame].
 */

// ── Step frame ─────────────────────────────────────────────────────────────────
// Frame: header | scrolling content | footer.

@Composable
fun StepFrame(
  header: @Composable () -> Unit,
  footer: @Composable () -> Unit,
  centerContent: Boolean = true,
  content: @Composable () -> Unit,
) {
  // The middle column takes weight(1f), so the header and footer keep their natural height and
  // only the content scrolls once it outgrows the space left between them.
  Column(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 22.dp)) {
    header()
    Column(
      modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
      verticalArrangement = if (centerContent) Arrangement.Center else Arrangement.Top,
    ) {
      content()
    }
    // Fixed 12dp gap that keeps the footer button clear of the last content item.
    Spacer(Modifier.height(12.dp))
    footer()
  }
}

/** Back arrow button of a step header. */
@Composable
fun BackArrow(onBack: () -> Unit) {
  // Callers choose the back behaviour: the phone frame pops the navigator, while the OTP frame
  // returns to the phone step through the model.
  IconButton(
    onClick = onBack,
    modifier = Modifier.size(36.dp),
  ) {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
  }
}

/** The shared step title. */
@Composable
fun Title(text: String) {
  Text(
    text = text,
    fontSize = 23.sp,
    fontWeight = FontWeight.ExtraBold,
    color = MaterialTheme.colorScheme.onSurface,
  )
}

/** The shared step body under the title. */
@Composable
fun Body(text: String) {
  Text(
    text = text,
    fontSize = 12.5.sp,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    modifier = Modifier.padding(top = 9.dp),
    lineHeight = 21.sp,
  )
}

/**
 * Maps a model error key to a localized message, and a null key draws nothing. Any key not listed,
 * for example an unknown server key, falls through to the generic message, so new keys still show
 * text.
 */
@Composable
fun ErrorText(kind: String?) {
  if (kind == null) return
  val text = when (kind) {
    "invalid_phone" -> stringResource(R.string.garbenex_auth_error_invalid_phone)
    "invalid_name" -> stringResource(R.string.garbenex_auth_error_invalid_name)
    "empty_fields" -> stringResource(R.string.garbenex_auth_error_empty)
    "bad_code" -> stringResource(R.string.garbenex_auth_error_bad_code)
    "expired_code" -> stringResource(R.string.garbenex_auth_error_expired_code)
    "rate_limited" -> stringResource(R.string.garbenex_auth_error_rate_limited)
    "network_error" -> stringResource(R.string.garbenex_auth_error_network)
    else -> stringResource(R.string.garbenex_auth_error_generic)
  }
  // Start alignment follows the layout direction, so in a right-to-left locale the message sits on
  // the right edge.
  Text(
    text,
    color = MaterialTheme.colorScheme.error,
    fontSize = 12.5.sp,
    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
    textAlign = TextAlign.Start,
  )
}

/** Outlined field colors: surface container, primary border when focused. */
@Composable
fun fieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
  focusedBorderColor = MaterialTheme.colorScheme.primary,
  unfocusedBorderColor = MaterialTheme.colorScheme.outline,
  focusedContainerColor = MaterialTheme.colorScheme.surface,
  unfocusedContainerColor = MaterialTheme.colorScheme.surface,
)

// ── Step 01: source ────────────────────────────────────────────────────────────────

@Composable
fun SourceStep(state: AuthFlowModel.State, model: AuthFlowModel) {
  val scheme = MaterialTheme.colorScheme
  // Title and body are pinned to the top with centerContent = false. The footer button calls
  // model.backToPhone, and the header's text button calls skipSource.
  StepFrame(
    header = {
      TextButton(onClick = { model.skipSource() }) {
        // Skipping saves the names without a source and goes on to the done step.
        Text(stringResource(R.string.garbenex_auth_source_skip), color = scheme.onSurfaceVariant, fontSize = 13.sp)
      }
    },
    footer = {
      Button(
        onClick = { model.backToPhone() },
        modifier = Modifier.fillMaxWidth().height(46.dp),
      ) { Text(stringResource(R.string.garbenex_auth_source_web_cta)) }
    },
    centerContent = false,
    content = {
      Title(stringResource(R.string.garbenex_auth_step1_title))
      Body(stringResource(R.string.garbenex_auth_step1_body))
    },
  )
}

// ── Step 02: phone ────────────────────────────────────────────────────────────

@Composable
fun PhoneStep(state: AuthFlowModel.State, model: AuthFlowModel, onBack: () -> Unit) {
  val scheme = MaterialTheme.colorScheme
  // Each keystroke updates the phone and then clears the error, so a shown message disappears on
  // the next edit. Only "invalid_phone" paints the field red, but ErrorText shows a message for
  // any key, such as "network_error".
  StepFrame(
    header = { BackArrow(onBack) },
    footer = {
      Button(
        onClick = { model.requestOtp() },
        modifier = Modifier.fillMaxWidth().height(46.dp),
        enabled = !state.loading,
      ) {
        // The button is disabled while a request is loading, which blocks a second submit during a
        // request.
        Text(stringResource(R.string.garbenex_auth_phone_cta))
      }
    },
    content = {
      Title(stringResource(R.string.garbenex_auth_step2_title))
      Body(stringResource(R.string.garbenex_auth_step2_body))
      OutlinedTextField(
        value = state.phone,
        onValueChange = { model.updatePhone(it); model.clearError() },
        placeholder = { Text(stringResource(R.string.garbenex_auth_phone_field), color = scheme.onSurfaceVariant) },
        isError = state.errorKey == "invalid_phone",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        colors = fieldColors(),
        modifier = Modifier.fillMaxWidth(),
      )
      ErrorText(state.errorKey)
    },
  )
}

// ── Step 03: OTP ───────────────────────────────────────────────────────────────

@Composable
fun OtpStep(state: AuthFlowModel.State, model: AuthFlowModel) {
  val scheme = MaterialTheme.colorScheme
  // The same context is handed to both startSmsRetriever and stopSmsRetriever, so start and stop
  // always pair on one context.
  val context = LocalContext.current
  // Listens for the incoming SMS code while the step is shown.
  DisposableEffect(Unit) {
    // Keyed on Unit, this runs once each time the step enters composition and disposes when the
    // step leaves.
    model.startSmsRetriever(context)
    onDispose { model.stopSmsRetriever(context) }
  }
  // Keyed on the code, so this relaunches on every digit change and cancels the previous run.
  // The check reads the state captured in that composition, not a later one; six digits verify.
  LaunchedEffect(state.code) {
    // An unchanged code does not rerun the effect. Deleting one digit and typing it again changes
    // the key twice and calls verify again at six digits.
    if (state.code.length == 6) model.verify()
  }
  // Input is stripped to '0'..'9' and cut to six characters before reaching the model, so pasting
  // "12-34567" stores "123456". Verify is enabled only at exactly six digits and while not loading.
  StepFrame(
    header = { BackArrow { model.backToPhone() } },
    footer = {
      Button(
        onClick = { model.verify() },
        modifier = Modifier.fillMaxWidth().height(46.dp),
        enabled = state.code.length == 6 && !state.loading,
      ) {
        Text(stringResource(R.string.garbenex_auth_otp_cta))
      }
    },
    content = {
      Body(stringResource(R.string.garbenex_auth_otp_body))
      BasicTextField(
        value = state.code,
        onValueChange = { new -> model.setCode(new.filter { it in '0'..'9' }.take(6)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = { OtpBoxes(state.code, Modifier.fillMaxWidth()) },
        modifier = Modifier.padding(top = 22.dp),
      )
      ErrorText(state.errorKey)
      state.devCode?.let { DemoCodeChip(it) }
      if (state.resendSeconds > 0) {
        // While resendSeconds is above zero a countdown shows instead of a button. For example, 30
        // is formatted into the resend_in string as "30".
        Text(
          stringResource(R.string.garbenex_auth_otp_resend_in, state.resendSeconds.toString()),
          color = scheme.onSurfaceVariant,
          fontSize = 13.sp,
        )
      } else {
        // At zero or below, resending calls requestOtp, the same model call the phone step's
        // button makes.
        TextButton(onClick = { model.requestOtp() }) {
          Text(stringResource(R.string.garbenex_auth_otp_resend), fontSize = 13.sp)
        }
      }
    },
  )
}

/** The code digits in boxes; always laid out left to right. */
@Composable
fun OtpBoxes(code: String, modifier: Modifier) {
  val scheme = MaterialTheme.colorScheme
  // The override covers only this row, so in a right-to-left layout the first typed digit still
  // lands in the leftmost box.
  CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
      // Six boxes match the take(6) on input and the length == 6 check on the verify button.
      // Changing the code length means changing all three together.
      repeat(6) { i ->
        val ch = code.getOrNull(i)
        // Boxes whose index is below the code length get the primary border. For code "123", boxes
        // 0 to 2 are primary and boxes 3 to 5 stay outline.
        val filled = i < code.length
        // weight(1f) gives the six boxes equal widths out of the row's width minus the five 10dp
        // gaps, 50dp in all.
        Box(
          modifier = Modifier
            .weight(1f)
            .height(66.dp)
            .background(scheme.surface, RoundedCornerShape(16.dp))
            .border(1.5.dp, if (filled) scheme.primary else scheme.outline, RoundedCornerShape(16.dp)),
          contentAlignment = Alignment.Center,
        ) {
          // getOrNull yields null past the end of the code, so empty boxes render an empty string
          // rather than throwing.
          Text(
            ch?.toString().orEmpty(),
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            color = scheme.onSurface,
          )
        }
      }
    }
  }
}

/** Gold-tinted chip showing the demo one-time code under its label. */
@Composable
fun DemoCodeChip(value: String) {
  val scheme = MaterialTheme.colorScheme
  // Shown only when state.devCode is non-null. The gold fill at 12% alpha and the 45% alpha border
  // share the GarbenexShapes.Row outline.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(goldColor().copy(alpha = 0.12f), GarbenexShapes.Row)
      .border(1.dp, goldColor().copy(alpha = 0.45f), GarbenexShapes.Row)
      .padding(13.dp),
  ) {
    Text(stringResource(R.string.garbenex_auth_otp_demo_label), fontSize = 11.5.sp, color = scheme.onSurfaceVariant)
    // The wide letter spacing separates the digits so the code reads as individual characters.
    Text(
      value,
      fontSize = 19.sp,
      fontWeight = FontWeight.ExtraBold,
      color = scheme.onSurface,
      letterSpacing = 5.sp,
    )
  }
}

// ── Step 04: name ──────────────────────────────────

@Composable
fun NameStep(state: AuthFlowModel.State, model: AuthFlowModel) {
  val scheme = MaterialTheme.colorScheme
  // The header is a decorative person icon with no click action, so this step offers no back
  // arrow. Edits clear the error as in the phone step, and only "invalid_name" marks the field
  // red.
  StepFrame(
    header = {
      Icon(Icons.Outlined.Person, contentDescription = null, tint = scheme.primary, modifier = Modifier.size(36.dp))
    },
    footer = {
      Button(
        onClick = { model.submitName() },
        modifier = Modifier.fillMaxWidth().height(46.dp),
        enabled = !state.loading,
      ) {
        Text(stringResource(R.string.garbenex_auth_name_cta))
      }
    },
    content = {
      Title(stringResource(R.string.garbenex_auth_step3_title))
      Body(stringResource(R.string.garbenex_auth_step3_body))
      OutlinedTextField(
        value = state.firstName,
        onValueChange = { model.setFirstName(it); model.clearError() },
        placeholder = { Text(stringResource(R.string.garbenex_auth_name_field)) },
        isError = state.errorKey == "invalid_name",
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        colors = fieldColors(),
        modifier = Modifier.fillMaxWidth(),
      )
      ErrorText(state.errorKey)
    },
  )
}

// ── Step: done ──────────────

@Composable
fun DoneStep(
  state: AuthFlowModel.State,
  model: AuthFlowModel,
) {
  val scheme = MaterialTheme.colorScheme
  // Leading and trailing spaces typed in the name field are dropped before the name is formatted
  // into the done title.
  val name = state.firstName.trim().toString()
  val picks = state.picks.map { it.name }
  // Only the pick names are used. They are joined by joinPersian with the localized "and" string
  // as the conjunction, and the result fills the done body.
  val heard = joinPersian(stringResource(R.string.garbenex_list_and), picks)
  // The 36dp spacer matches the height of the back arrow and the person icon used by other
  // headers, so the title starts at the same offset.
  StepFrame(
    header = { Spacer(Modifier.height(36.dp)) },
    footer = {
      Button(onClick = { model.finish() }, modifier = Modifier.fillMaxWidth().height(46.dp)) {
        Text(stringResource(R.string.garbenex_auth_library_cta))
      }
    },
    content = {
      Text("✦", fontSize = 28.sp, color = scheme.primary)
      Text(
        stringResource(R.string.garbenex_auth_done_title, name),
        fontSize = 22.sp,
        fontWeight = FontWeight.ExtraBold,
        color = scheme.onSurface,
        modifier = Modifier.padding(top = 14.dp),
        lineHeight = 32.sp,
      )
      Text(
        stringResource(R.string.garbenex_auth_done_body, heard),
        fontSize = 12.sp,
        color = scheme.onSurfaceVariant,
        lineHeight = 22.sp,
        modifier = Modifier.padding(top = 8.dp),
      )
    },
  )
}

// ── The screen ─────────────

/**
 * The sign-in flow as a screen: phone, code, then for a new account name and source, then done.
 * With [skipDone] the flow leaves right after sign-in instead of showing the done step.
 */
data class AuthFlowScreen(val skipDone: Boolean) : Screen {
  @Composable
  override fun Content() {
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    // rememberScreenModel keeps one model for this screen across recompositions. skipDone is
    // passed in once when the model is created.
    val model = rememberScreenModel { AuthFlowModel(skipDone) }
    // Every new state emission recomposes Content and reevaluates the step switch below.
    val state by model.state.collectAsState()
    val scheme = MaterialTheme.colorScheme
    // Leaving without signing in drops the armed action; after a sign-in syncOnLogin takes it.
    DisposableEffect(model) {
      // The check reads loggedIn at dispose time, not at composition. Clearing the field inside
      // synchronized(PendingActions) keeps it from interleaving with other code that locks the
      // same object.
      onDispose { if (!model.loggedIn.value) synchronized(PendingActions) { PendingActions.armed = null } }
    }
    val loggedIn = remember { mutableStateOf(false) }
    // Mirrors the model's loggedIn flow into Compose state for as long as this model is the key,
    // so sign-in changes reach the effect below.
    LaunchedEffect(model) { model.loggedIn.collect { loggedIn.value = it } }
    // Keyed on the mirrored value, syncOnLogin runs once with false on entry and again each time
    // the value flips. The MutableState itself is passed, not its current value.
    LaunchedEffect(loggedIn.value) { syncOnLogin(context, navigator, loggedIn) }
    // The Surface paints the scheme background behind whichever frame the step selects.
    Surface(Modifier.fillMaxSize(), color = scheme.background) {
      when (state.step) {
        // This frame is built inline rather than through PhoneStep. Its back arrow pops the
        // navigator, which takes Content out of composition and runs the PendingActions cleanup
        // above when not logged in.
        AuthFlowModel.Step.PHONE -> StepFrame(
          header = { BackArrow { navigator.pop() } },
          footer = { AuthFlowFieldsLambda(state, model, 8)() },
          content = { AuthFlowScreenLambda2(state, scheme, model, AuthFlowScreenLambda2.PHONE)() },
        )
        AuthFlowModel.Step.OTP -> {
          // The retriever effect lives inside this branch, so switching state.step away from OTP
          // disposes it and stops the retriever.
          DisposableEffect(Unit) {
            model.startSmsRetriever(context)
            onDispose { model.stopSmsRetriever(context) }
          }
          StepFrame(
            header = { AuthFlowButtonLambda(model, 1)() },
            footer = { AuthFlowFieldsLambda(state, model, 4)() },
            content = { AuthFlowScreenLambda2(state, scheme, model, AuthFlowScreenLambda2.OTP)() },
          )
        }
        // The name frame uses a plain 36dp spacer as its header, so there is no back control here
        // either.
        AuthFlowModel.Step.NAME -> StepFrame(
          header = { Spacer(Modifier.height(36.dp)) },
          footer = { AuthFlowFieldsLambda(state, model, 1)() },
          content = { AuthFlowFieldsLambda(state, model, 2)() },
        )
        // As in SourceStep, centerContent = false keeps this step's content at the top of the
        // frame.
        AuthFlowModel.Step.SOURCE -> StepFrame(
          header = { AuthFlowButtonLambda(model, 0)() },
          footer = { AuthFlowFieldsLambda(state, model, 0)() },
          centerContent = false,
          content = { AuthFlowScreenLambda2(state, scheme, model, AuthFlowScreenLambda2.DISCOVERY)() },
        )
        // The done step reuses DoneStep directly, with the same state and model as the other
        // frames.
        AuthFlowModel.Step.DONE -> DoneStep(state, model)
      }
    }
  }
}
