package ir.garbenex.vote

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.R
import ir.garbenex.deeplink.DeepLinkExecutor
import ir.garbenex.deeplink.DeepLinkRoute
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.tapsell.sdk.p1Card
import tachiyomi.presentation.core.i18n.stringResource

@Composable
fun VoteLoadError(onClick: () -> Unit, modifier: Modifier) {
    // Modifier order matters here: the first padding sits outside the card as a margin, and the
    // last padding sits inside it around the content.
    Row(
        modifier = modifier
            .padding(start = 16.dp, top = 14.dp, end = 16.dp)
            .fillMaxWidth()
            .p1Card()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon is decorative because the title beside it carries the meaning.
        Icon(Icons.Outlined.Error, contentDescription = null, tint = GarbenexTokens.Danger)
        // weight(1f) lets the text take the leftover width, so the button keeps its natural size
        // at the end of the row.
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.vote_load_error_title), fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.vote_load_error_body), fontSize = 11.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The 48dp height matches Material's minimum touch target size. Only this button calls
        // onClick.
        OutlinedButton(onClick = onClick, modifier = Modifier.height(48.dp), shape = GarbenexShapes.Row) {
            Text(stringResource(R.string.vote_retry))
        }
    }
}

@Composable
fun VoteSkeleton(modifier: Modifier) {
    val skel = MaterialTheme.colorScheme.surfaceVariant
    Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Box(Modifier.fillMaxWidth(.3f).height(10.dp).background(skel, GarbenexShapes.Small))
        Box(Modifier.fillMaxWidth(.85f).height(20.dp).background(skel, GarbenexShapes.Small))
        Box(Modifier.fillMaxWidth(.5f).height(26.dp).background(skel, GarbenexShapes.Pill))
        // The top padding comes before background, so the top 6dp stays unpainted and only the
        // lower 90dp of the 96dp block is filled.
        Box(Modifier.fillMaxWidth().height(96.dp).padding(top = 6.dp).background(skel, GarbenexShapes.Card))
        // These are two placeholder rows with a cover-sized box and three text bars each.
        repeat(2) {
            Row(Modifier.fillMaxWidth().p1Card().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                Box(Modifier.size(76.dp, 108.dp).background(skel, GarbenexShapes.Control))
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(Modifier.fillMaxWidth(.5f).height(14.dp).background(skel, GarbenexShapes.Small))
                    Box(Modifier.fillMaxWidth(.35f).height(10.dp).background(skel, GarbenexShapes.Small))
                    Box(Modifier.fillMaxWidth(.9f).height(10.dp).background(skel, GarbenexShapes.Small))
                }
            }
        }
    }
}

/**
 * A new DeepLinkExecutor is built on every call, and this returns whatever execute returns.
 */
suspend fun openMangaBySlug(context: Context, navigator: Navigator, slug: String) =
    DeepLinkExecutor().execute(DeepLinkRoute.Manga(slug, false), context, navigator)
