package ir.garbenex.translation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.source.backend.BackendSource

/** The caught-up page's shelf: the latest updated manga of the backend other than [dto]'s; empty when they can't be had. */
internal suspend fun shelfFor(dto: TranslationItemDto): List<BackendMangaList> =
    BackendSource().getLatestUpdatesRaw(1).orEmpty().filter { it.id != dto.manga }.take(3)

/** The follow switch's handler: the controller follows or unfollows [dto]'s manga (asking a guest to sign in). */
internal fun followToggle(controller: FollowController, dto: TranslationItemDto): (Boolean) -> Unit = { controller.toggle(dto) }

/** The complete page's open button: opens [dto]'s manga by its slug, leaving the reader; without a slug it says the link failed. */
internal fun openAction(resources: Resources, dto: TranslationItemDto, context: Context): () -> Unit = {
    val slug = dto.mangaSlug
    if (slug.isNullOrBlank()) {
        Toast.makeText(context, resources.getString(R.string.garbenex_deeplink_failed), Toast.LENGTH_SHORT).show()
    } else {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("garbenex://manga/$slug")).setPackage(context.packageName))
        (context as? Activity)?.finish()
    }
}

/** A button's caption in bold. */
@Composable
internal fun captionBold(text: String) {
    Text(text, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
}
