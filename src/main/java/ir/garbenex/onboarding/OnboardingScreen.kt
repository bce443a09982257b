/*
 * Builds the Compose screens for two onboarding steps: a welcome step and a genre-picking step.
 * Each step reads an OnboardingModel.State and sends taps to OnboardingModel through method
 * references. The composables keep no state of their own apart from scroll positions. Picked
 * genres, sign-in status, the load-failure flag, the layout arm and the cover URLs all come from
 * the state. WelcomeCovers places up to three CoverTile boxes, and each one shows a gradient until
 * its image loads.
 */
package ir.garbenex.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import eu.kanade.tachiyomi.R
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits

@Composable
internal fun WelcomeStep(state: OnboardingModel.State, model: OnboardingModel) {
  val c = MaterialTheme.colorScheme
  Column(
    modifier = Modifier.fillMaxSize().padding(top = 12.dp, bottom = 24.dp, start = 22.dp, end = 22.dp),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.Top,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      ObAppMark(48.dp, GarbenexShapes.Row)
      Text(
        stringResource(R.string.garbenex_ob_welcome_lang),
        fontSize = 12.sp,
        color = c.onSurfaceVariant,
      )
    }
    // Scrollable middle so the note plus both CTAs stay reachable on short renders.
    Column(
      modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Passes the list through as it is. WelcomeCovers reads indices 0 to 2 with getOrNull, so a
      // short or empty list gives gradient-only tiles instead of throwing.
      WelcomeCovers(state.covers, modifier = Modifier.padding(top = 18.dp))
      Text(
        stringResource(R.string.garbenex_ob_welcome_title),
        fontSize = 24.sp,
        lineHeight = 36.sp,
        fontWeight = FontWeight.ExtraBold,
        color = c.onSurface,
        modifier = Modifier.padding(top = 14.dp),
      )
      Text(
        stringResource(R.string.garbenex_ob_welcome_body),
        fontSize = 14.sp,
        lineHeight = 26.sp,
        color = c.onSurfaceVariant,
        modifier = Modifier.padding(top = 6.dp),
      )
      FlowRow(
        modifier = Modifier.padding(top = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        ObInfoChip(stringResource(R.string.garbenex_ob_chip_rtl))
        ObInfoChip(stringResource(R.string.garbenex_ob_chip_free))
        ObInfoChip(stringResource(R.string.garbenex_ob_chip_fresh))
        ObInfoChip(stringResource(R.string.garbenex_ob_chip_vote))
      }
    }
    Text(
      stringResource(R.string.garbenex_ob_welcome_note),
      fontSize = 12.sp,
      color = c.onSurfaceVariant,
      textAlign = TextAlign.Center,
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 10.dp, bottom = 10.dp),
    )
    // The sign-in call-to-action hands off to model.requestSignIn. The guest call-to-action below
    // moves straight to the genre step through model.toGenres.
    ObPrimaryButton(stringResource(R.string.garbenex_ob_sign_in_cta), model::requestSignIn)
    Spacer(Modifier.height(8.dp))
    ObTextButton(stringResource(R.string.garbenex_ob_guest_cta), model::toGenres, Modifier, true)
  }
}

/** Three overlapping cover tiles: side tiles tilted, center tallest and unrotated. */
@Composable
internal fun WelcomeCovers(covers: List<String>, modifier: Modifier) {
  Box(
    modifier = modifier.fillMaxWidth().height(220.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    // Padding comes before size here, so it pushes the tile in from the corner without shrinking
    // it. The rotation then turns the 120 by 170 dp tile in place.
    CoverTile(
      covers.getOrNull(1),
      Modifier
        .align(Alignment.TopStart)
        .padding(start = 10.dp, top = 20.dp)
        .size(120.dp, 170.dp)
        .rotate(6f),
    )
    CoverTile(
      covers.getOrNull(2),
      Modifier
        .align(Alignment.TopEnd)
        .padding(end = 10.dp, top = 24.dp)
        .size(120.dp, 170.dp)
        .rotate(-6f),
    )
    // The shadow uses GarbenexShapes.Control, the same shape CoverTile clips to, so the shadow
    // outline matches the rounded tile.
    CoverTile(
      covers.getOrNull(0),
      Modifier
        .align(Alignment.TopCenter)
        .size(132.dp, 188.dp)
        .shadow(20.dp, GarbenexShapes.Control),
    )
  }
}

@Composable
internal fun CoverTile(url: String?, modifier: Modifier) {
  Box(
    modifier = modifier
      .clip(GarbenexShapes.Control)
      .background(GarbenexTokens.accentGradient()),
    contentAlignment = Alignment.TopStart,
  ) {
    // When Coil resolves a cover it crops to fill; until then the gradient tile
    // reads as the branded placeholder.
    if (url != null) {
      // matchParentSize makes the image take the size set by the caller's modifier without
      // changing that size itself.
      AsyncImage(
        model = url,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.matchParentSize(),
      )
    }
  }
}

@Composable
internal fun GenresStep(state: OnboardingModel.State, model: OnboardingModel) {
  val c = MaterialTheme.colorScheme
  val picked = state.picked
  val branded = state.arm == "B"
  val signedIn = state.signedIn
  // Enables the continue button when at least one genre is picked, or when loading genres failed,
  // so a failed load does not leave the user stuck. Example: with nothing picked and genresFailed
  // false, canGo is false.
  val canGo = picked.isNotEmpty() || state.genresFailed
  Column(
    modifier = Modifier.fillMaxSize().padding(top = 12.dp, bottom = 24.dp, start = 22.dp, end = 22.dp),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.Top,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Branded is checked first, so the "B" arm shows the brand mark and never the back arrow,
      // even for a guest. A signed-in user outside that arm gets an empty Spacer, so SpaceBetween
      // still keeps the skip link at the far end.
      when {
        branded -> Row(
          horizontalArrangement = Arrangement.spacedBy(9.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          ObAppMark(size = 30.dp, radius = GarbenexShapes.Small)
          Text(
            stringResource(R.string.garbenex_ob_brand),
            fontSize = 13.sp,
            fontWeight = FontWeight.ExtraBold,
            color = c.onSurface,
          )
        }
        !signedIn -> IconButton(onClick = model::backToWelcome) {
          Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = c.onSurface,
          )
        }
        else -> Spacer(Modifier)
      }
      val skipLabel = stringResource(R.string.garbenex_ob_skip)
      // The skip link ends onboarding through a different model method depending on signedIn, the
      // same split the bottom button makes.
      if (signedIn) ObCornerLink(skipLabel, model::finishSignedIn)
      else ObCornerLink(skipLabel, model::finishAsGuest)
    }
    if (branded) {
      Text(
        stringResource(R.string.garbenex_ob_genres_first_title),
        fontSize = 22.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.ExtraBold,
        color = c.onSurface,
        modifier = Modifier.padding(top = 8.dp),
      )
      // freeSampleCount is passed through toPersianDigits and then used as the format argument of
      // the body string.
      Text(
        stringResource(R.string.garbenex_ob_genres_first_body, state.freeSampleCount.toPersianDigits()),
        fontSize = 13.5.sp,
        lineHeight = 22.sp,
        color = c.onSurfaceVariant,
        modifier = Modifier.padding(top = 6.dp),
      )
    } else {
      Text(
        stringResource(R.string.garbenex_ob_genres_title),
        fontSize = 22.sp,
        fontWeight = FontWeight.ExtraBold,
        color = c.onSurface,
        modifier = Modifier.padding(top = 8.dp),
      )
      Text(
        stringResource(R.string.garbenex_ob_genres_body),
        fontSize = 13.5.sp,
        lineHeight = 22.sp,
        color = c.onSurfaceVariant,
        modifier = Modifier.padding(top = 6.dp),
      )
    }
    Spacer(Modifier.height(20.dp))
    Box(
      modifier = Modifier.weight(1f).fillMaxWidth(),
      contentAlignment = Alignment.TopStart,
    ) {
      // On failure the chips are replaced by an error message. canGo is true in that case, so the
      // button stays usable.
      if (state.genresFailed) {
        Text(
          stringResource(R.string.garbenex_ob_genres_error),
          fontSize = 12.5.sp,
          color = c.onSurfaceVariant,
        )
      } else {
        // The scroll sits inside the weighted Box, so a long genre list scrolls in place and does
        // not push the count line and the button off screen.
        FlowRow(
          horizontalArrangement = Arrangement.spacedBy(10.dp),
          verticalArrangement = Arrangement.spacedBy(10.dp),
          modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
          for (genre in state.genres) {
            // A chip shows as selected when its slug is in picked, and tapping it toggles that
            // slug. Slugs are the key, not display names.
            ObChoiceChip(genre.name, genre.slug in picked) { model.toggleGenre(genre.slug) }
          }
        }
      }
    }
    // The 32 dp height is kept even while the count is hidden, so the button does not move down
    // when the first genre is picked.
    Box(modifier = Modifier.fillMaxWidth().height(32.dp), contentAlignment = Alignment.Center) {
      if (picked.isNotEmpty()) {
        Text(
          stringResource(R.string.garbenex_ob_genres_count, state.picked.size.toPersianDigits()),
          fontSize = 12.sp,
          color = c.onSurfaceVariant,
        )
      }
    }
    // A guest's picks are kept on the device; a signed-in user's are sent to the account.
    ObPrimaryButton(stringResource(R.string.garbenex_ob_genres_cta), if (signedIn) model::finishGenres else model::finishAsGuest, enabled = canGo)
  }
}
