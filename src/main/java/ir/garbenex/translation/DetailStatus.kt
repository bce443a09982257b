package ir.garbenex.translation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import ir.garbenex.alerts.rememberPermissionPrimer
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.auth.PendingAction
import ir.garbenex.auth.PendingMessages
import ir.garbenex.auth.SignInContext
import ir.garbenex.auth.SignInSheet
import ir.garbenex.auth.SignInSubject
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Remembers the follow state for translation titles: the followed backend ids,
 * the pending sign-in request and the permission primer used after a follow.
 */
@Composable
fun rememberFollowController(): FollowController {
    val repo = remember { FollowRepository() }
    val auth: AuthPreferences = remember { Injekt.get() }
    val scope = rememberCoroutineScope()
    val followed by remember { repo.followedIds() }
        .collectAsState(initial = emptySet())
    var pendingLogin by remember { mutableStateOf<TranslationItemDto?>(null) }
    val primer = rememberPermissionPrimer()

    return FollowController(
        followed = followed,
        scope = scope,
        repo = repo,
        auth = auth,
        onAskSignIn = { pendingLogin = it },
        onFollowed = { primer.onFollow(it.title, it.coverUrl) },
    ).also {
        it.sheets = {
            primer.Sheets()
            pendingLogin?.let { dto ->
                val subject = SignInSubject.Manga(dto.title, dto.coverUrl)
                SignInSheet(
                    SignInContext.FOLLOW,
                    onDismiss = { pendingLogin = null },
                    onSignedIn = {},
                    subject = subject,
                    // Signed in, the follow the guest asked for goes through; the sign-in screen
                    // has ended this composition's scope by then, so it runs in the process's.
                    pendingAction = PendingAction.Run(SignInContext.FOLLOW, PendingMessages.default_(SignInContext.FOLLOW, subject)) {
                        FollowController(it.followed, ProcessLifecycleOwner.get().lifecycleScope, repo, auth, it.onAskSignIn, it.onFollowed).toggle(dto)
                    },
                )
            }
        }
    }
}

fun resumeNudge(chapters: List<ChapterFact>): ResumeNudge? {
    // Progress is the highest read chapter number. With no read chapter there is no nudge.
    val progress = chapters.filter { it.read }.maxOfOrNull { it.number } ?: return null
    val ahead = chapters.filter { !it.read && it.number > progress }
        .sortedWith(compareBy({ it.number }, { it.id }))
    // Needs at least two unread chapters ahead. Read 1–3 with 4 and 5 unread gives unread=2 and
    // chapter 4's id.
    return if (ahead.size >= 2) ResumeNudge(ahead.size, ahead.first().id) else null
}
