/*
 * Shows a manga's cover in a full-screen black dialog with a row of white icon buttons across the
 * top. The dialog only reports taps. Share and save go to their callbacks, and edit passes an
 * EditCoverAction that tells a new-cover request from a removal. Passing null for onEditClick
 * hides both edit buttons, and the delete button also needs isCustomCover.
 */
package eu.kanade.presentation.manga

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import eu.kanade.tachiyomi.R
import tachiyomi.domain.manga.model.Manga
import tachiyomi.presentation.core.i18n.stringResource

/** What the cover dialog's edit menu asks for: pick a new custom cover, or drop the custom one. */
enum class EditCoverAction { EDIT, DELETE }

/**
 * The manga's cover full size, with share and save and, for a library manga, edit (and delete
 * while [isCustomCover]).
 */
@Composable
fun MangaCoverDialog(
    manga: Manga,
    isCustomCover: Boolean,
    onShareClick: () -> Unit,
    onSaveClick: () -> Unit,
    onEditClick: ((EditCoverAction) -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    // Turning off the platform default width lets the dialog fill the whole screen instead of a
    // narrower centred window.
    Dialog(onDismissRequest, DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(Color.Black)) {
            Row(Modifier.fillMaxWidth().padding(4.dp), horizontalArrangement = Arrangement.End) {
                CoverAction(Icons.Outlined.Close, stringResource(R.string.action_close), onDismissRequest)
                // A weighted spacer keeps close at the start and pushes the other buttons to the
                // end.
                Box(Modifier.weight(1f))
                CoverAction(Icons.Outlined.Share, stringResource(R.string.action_share), onShareClick)
                CoverAction(Icons.Outlined.Save, stringResource(R.string.action_save), onSaveClick)
                if (onEditClick != null) {
                    CoverAction(Icons.Outlined.Edit, stringResource(R.string.action_edit_cover)) { onEditClick(EditCoverAction.EDIT) }
                    // Delete is offered only for a custom cover, since that is the only cover the
                    // DELETE action drops.
                    if (isCustomCover) {
                        CoverAction(Icons.Outlined.Delete, stringResource(R.string.action_delete)) { onEditClick(EditCoverAction.DELETE) }
                    }
                }
            }
            // The image area takes all the height below the button row.
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Fit scales the whole cover into the area without cropping, leaving black bars
                // where the ratios differ.
                AsyncImage(
                    model = manga,
                    contentDescription = stringResource(R.string.manga_cover),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Each button here is drawn white to stand out on the black background, with its label as content
 * description.
 */
@Composable
private fun CoverAction(icon: ImageVector, label: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription = label, tint = Color.White)
    }
}
