/*
 * Draws one of a fixed set of composables, picked by an integer id, and wires a single click
 * callback into whichever one it draws. The id and callback are fixed at construction. Calling the
 * instance inside composition evaluates the `when` and emits that variant. Ids 0 to 22 map to
 * specific content, and anything else falls through to a default card.
 */
package ir.garbenex.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.R
import tachiyomi.presentation.core.i18n.stringResource

import eu.kanade.presentation.browse.components.`ComposableSingletons$BrowseSourceDialogsKt`
import eu.kanade.presentation.category.components.`ComposableSingletons$CategoryDialogsKt`
import eu.kanade.presentation.components.`ComposableSingletons$AppBarKt`
import eu.kanade.presentation.history.components.`ComposableSingletons$HistoryDialogsKt`
import eu.kanade.presentation.manga.`ComposableSingletons$ChapterSettingsDialogKt`
import eu.kanade.presentation.manga.components.`ComposableSingletons$MangaCoverDialogKt`
import eu.kanade.presentation.manga.components.`ComposableSingletons$MangaDialogsKt`
import eu.kanade.presentation.more.settings.widget.`ComposableSingletons$EditTextPreferenceWidgetKt`
import eu.kanade.presentation.more.settings.widget.`ComposableSingletons$TriStateListDialogKt`

import ir.garbenex.alerts.ErrorState
import ir.garbenex.alerts.GuestCard
import ir.garbenex.alerts.PermissionBanner
import ir.garbenex.alerts.SmallButton
import ir.garbenex.auth.BackArrow
import ir.garbenex.subscription.SupporterHero
import ir.garbenex.supporter.GuestSignInRow
import ir.garbenex.ui.profile.TelegramCard

/**
 * Composable content chosen by [classId]; every variant hands [action] to the composable it shows.
 */
class ArticleScreenLambda0(
    private val action: () -> Unit,
    private val classId: Int,
) {

    /**
     * The middle integer is dropped, so `ArticleScreenLambda0(f, 7, 3)` behaves exactly like
     * `ArticleScreenLambda0(f, 3)` and draws the case-3 button.
     */
    constructor(action: () -> Unit, unused: Int, classId: Int) : this(action, classId)

    /**
     * Being an `operator fun invoke`, an instance can be called as `screen()` from composable
     * code. `classId` never changes, so every recomposition takes the same branch.
     */
    @Composable
    operator fun invoke() = when (classId) {
    0 -> ArticleSkeleton(action)
    // Cases 1–4, 6–8 and 10–13 all build an always-enabled `TextButton`. They differ only in the
    // prebuilt content lambda taken from other files' singleton holders, while `action` supplies
    // the click handling.
    1 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$BrowseSourceDialogsKt`.`_lambda$_2055552247`)
    2 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$CategoryDialogsKt`.`_lambda$_1425971022`)
    3 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$CategoryDialogsKt`.`_lambda$_1623523230`)
    4 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$CategoryDialogsKt`.`_lambda$_695516294`)
    // Cases 5 and 9 use `IconButton` with no `enabled` argument, so they rely on that parameter's
    // default.
    5 -> IconButton(onClick = action, content = `ComposableSingletons$AppBarKt`.`lambda$329999311`)
    6 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$HistoryDialogsKt`.`_lambda$_1037415854`)
    7 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$HistoryDialogsKt`.`lambda$1195307454`)
    8 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$ChapterSettingsDialogKt`.`lambda$1014277297`)
    9 -> IconButton(onClick = action, content = `ComposableSingletons$MangaCoverDialogKt`.`lambda$1156448939`)
    10 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$MangaDialogsKt`.`lambda$953288434`)
    11 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$MangaDialogsKt`.`lambda$1992991629`)
    12 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$EditTextPreferenceWidgetKt`.`lambda$560672753`)
    13 -> TextButton(onClick = action, enabled = true, content = `ComposableSingletons$TriStateListDialogKt`.`lambda$1561415655`)
    14 -> GuestCard(action)
    // Case 15 passes `false` as `SmallButton`'s second argument, while case 18 passes `true` for
    // its sign-in button. Otherwise the two calls share the same shape.
    15 -> SmallButton(stringResource(R.string.garbenex_alert_error_retry), false, action)
    16 -> ErrorState(action)
    17 -> PermissionBanner(action)
    // Stacks the sign-in button above a small muted reassurance line, with 8.dp between them and
    // both centred horizontally.
    18 -> Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            SmallButton(stringResource(R.string.garbenex_signin_cta), true, action)
            Text(
                text = stringResource(R.string.garbenex_signin_reassure),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.5.sp,
            )
        }
    // Ids 19 and 20 produce identical output, so either id shows `BackArrow`.
    19 -> BackArrow(action)
    20 -> BackArrow(action)
    21 -> SupporterHero(action)
    // Any id above 22 or below 0 lands in `else` and shows `TelegramCard`, so an unknown id never
    // throws.
    22 -> GuestSignInRow(action)
    else -> TelegramCard(action)
}

}
