/*
 * Renders a home-screen "for you" section: a header with a title, an optional guest badge and a
 * line naming the picked genres, followed by horizontal rows of cover cards, one row per
 * ForYouRowDto. Both composables take the same guest flag, which changes the header badge and how
 * each row's title is worded. Tapping a card only hands its BackendMangaList to the caller's
 * onManga. openBackendManga can then turn that item into an SManga and pass it through
 * NetworkToLocalManga to get a local id; it suspends, so it must be called from a coroutine.
 */
package ir.garbenex.ui.home

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.source.model.SManga
import ir.garbenex.onboarding.GenrePick
import ir.garbenex.onboarding.joinPersian
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.ForYouRowDto
import ir.garbenex.ui.design.GarbenexShapes
import ir.tapsell.sdk.tpsla
import mihon.domain.manga.model.toDomainManga
import tachiyomi.domain.manga.interactor.NetworkToLocalManga
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Lays out a title row, with the guest badge pushed to the far end by SpaceBetween, above an
 * optional line about the genre picks.
 */
@Composable
fun ForYouHeader(guest: Boolean, picks: List<GenrePick>) {
    val m = MaterialTheme.colorScheme
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .padding(top = 14.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.garbenex_home_for_you_title),
                color = m.onSurface, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold,
            )
            // The badge is drawn as outlined text in a pill shape and appears only for guests.
            if (guest) {
                Text(
                    stringResource(R.string.garbenex_home_guest),
                    color = m.onSurfaceVariant, fontSize = 10.5.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .border(1.dp, m.outline, GarbenexShapes.Pill)
                        .padding(horizontal = 11.dp, vertical = 5.dp),
                )
            }
        }
        // With an empty list the picks line is left out entirely, not shown blank. Otherwise the
        // pick names are joined by joinPersian with the localized "and" word, and the result fills
        // garbenex_home_picks_line.
        if (picks.isNotEmpty()) {
            Text(
                stringResource(
                    R.string.garbenex_home_picks_line,
                    joinPersian(stringResource(R.string.garbenex_list_and), picks.map { it.name }),
                ),
                color = m.onSurfaceVariant, fontSize = 11.5.sp,
                modifier = Modifier.padding(top = 6.dp),
            )
        }
    }
}

@Composable
fun ForYouRow(dto: ForYouRowDto, guest: Boolean, onManga: (BackendMangaList) -> Unit) {
    val m = MaterialTheme.colorScheme
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 18.dp),
    ) {
        // Guests see the genre name wrapped in the "because" string, while other users see just
        // the genre name.
        val title =
            if (guest) stringResource(R.string.garbenex_home_row_because, dto.genre.name) else dto.genre.name
        Text(
            title,
            color = m.onSurface, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold,
            modifier = Modifier.padding(horizontal = 18.dp),
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.padding(top = 10.dp),
        ) {
            // Compose needs lazy item keys to be unique, so dto.manga must not repeat an id within
            // one row.
            items(dto.manga, key = { it.id }) { b ->
                Column(
                    Modifier
                        .width(104.dp)
                        .clip(GarbenexShapes.Field)
                        .clickable { onManga(b) },
                ) {
                    // The small thumbnail is used unless it is null or blank, so "" or "  " falls
                    // back to thumbnailUrl. The 2:3 aspect ratio with Crop gives every card the
                    // same cover height.
                    AsyncImage(
                        model = tpsla.rememberListImageRequest(b.thumbnailSmallUrl?.takeIf { it.isNotBlank() } ?: b.thumbnailUrl),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f / 3f)
                            .clip(GarbenexShapes.Field)
                            .border(1.dp, m.outlineVariant, GarbenexShapes.Field),
                    )
                    // The Persian title is picked by the same null-or-blank rule, and the text is
                    // cut to one ellipsized line so the 104dp cards stay aligned.
                    Text(
                        b.titlePersian?.takeIf { it.isNotBlank() } ?: b.title,
                        color = m.onSurface, fontSize = 10.5.sp, fontWeight = FontWeight.Bold,
                        maxLines = 1, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(top = 6.dp),
                    )
                }
            }
        }
    }
}

// Stores the backend manga as a local manga and returns its local id.
suspend fun openBackendManga(b: BackendMangaList): Long {
    // The url is built from the backend id, so id 42 becomes "/manga/42/".
    val s = SManga.create().apply {
        url = "/manga/${b.id}/"
        // The title is chosen by the same rule as the card, so the stored title matches the one
        // shown on screen.
        title = b.titlePersian?.takeIf { it.isNotBlank() } ?: b.title
        author = b.author
        status = b.status
        thumbnail_url = b.thumbnailUrl
    }
    // Injekt resolves NetworkToLocalManga at call time, so that binding must be registered before
    // this runs.
    return Injekt.get<NetworkToLocalManga>()(s.toDomainManga(7000L)).id
}
