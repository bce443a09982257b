package ir.garbenex.ui.browse

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import eu.kanade.tachiyomi.R
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.source.backend.MangaStageCache
import tachiyomi.presentation.core.components.Badge
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Staff-only stage badge for a manga. Shows only when the user is staff
 * and that manga's stage is `queued`/`review` (from [MangaStageCache]).
 * Renders nothing otherwise.
 */
@Composable
fun MangaStageBadge(key: String?) {
    // A null key, or a key with no cached stage, returns before the staff preference is read.
    val stage = key?.let { MangaStageCache.stages[it] } ?: return
    val isStaff by Injekt.get<AuthPreferences>().isStaff().collectAsState()
    if (!isStaff) return

    // Any stage other than queued or review returns here without a badge.
    val label = when (stage) {
        "queued" -> stringResource(R.string.voting_pipeline_queued)
        "review" -> stringResource(R.string.stage_badge_review)
        else -> return
    }
    Badge(label)
}
