package ir.garbenex.translation

import androidx.compose.runtime.Composable
import ir.garbenex.auth.AuthPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private val defaultSheets: @Composable () -> Unit = {}

class FollowController(
    val followed: Set<Long>,
    val scope: CoroutineScope,
    val repo: FollowRepository,
    val auth: AuthPreferences,
    val onAskSignIn: (TranslationItemDto) -> Unit,
    val onFollowed: (TranslationItemDto) -> Unit,
) {
    var sheets: @Composable () -> Unit = defaultSheets

    @Composable
    fun Sheets() = sheets()

    fun toggle(dto: TranslationItemDto) {
        // Items without a backend id are ignored.
        val id = dto.manga ?: return
        if (!auth.isLoggedIn()) {
            onAskSignIn(dto)
            return
        }
        // The target state comes from the followed snapshot at call time, before the write is
        // launched.
        val nextLibraryState = id !in followed
        scope.launch {
            repo.setFollowed(id, dto.title, dto.coverUrl, nextLibraryState)
            // Only a new follow triggers onFollowed.
            if (nextLibraryState) onFollowed(dto)
        }
    }
}
