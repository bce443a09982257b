/*
 * Renders one manga's page from MangaScreenModel's state. Until the state is Success it shows a
 * loading screen; after that it shows a lazy column of header, status, follow switch, resume card,
 * description, genres and chapters. A top bar, a sign-in sheet and the cover dialog are layered
 * above the column. Two produceState loads keyed on the Success value add backend data: which
 * chapters are locked or free previews, and the translation status. The follow action is given
 * loginPrompt, and while that is true a sign-in sheet carries the same follow as its pending
 * action.
 */
package eu.kanade.tachiyomi.ui.manga

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.android.gms.signin.zaa
import eu.kanade.presentation.manga.MangaCoverDialog
import eu.kanade.presentation.manga.MangaScreenChapterHeaderLambda
import eu.kanade.presentation.manga.MangaScreenHeroSectionItem
import eu.kanade.presentation.manga.MangaScreenResumeAction
import eu.kanade.presentation.manga.components.ChapterDownloadAction
import eu.kanade.presentation.manga.loadMangaAccessState
import eu.kanade.presentation.manga.loadTranslationStatus
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import ir.garbenex.auth.PendingAction
import ir.garbenex.auth.PendingMessages
import ir.garbenex.auth.SignInContext
import ir.garbenex.auth.SignInSheet
import ir.garbenex.auth.SignInSubject
import ir.garbenex.source.backend.AccessConfigDto
import ir.garbenex.source.backend.BackendSource
import ir.garbenex.source.backend.MangaAccessState
import ir.garbenex.subscription.SupporterScreen
import ir.garbenex.translation.ChapterFact
import ir.garbenex.translation.DetailStatus
import ir.garbenex.translation.resumeNudge
import ir.garbenex.ui.manga.DownloadTap
import ir.garbenex.ui.manga.FollowSwitchRow
import ir.garbenex.ui.manga.NdChapterItem
import ir.garbenex.ui.manga.NdChapterListContainer
import ir.garbenex.ui.manga.NdDescription
import ir.garbenex.ui.manga.NdGenreChips
import ir.garbenex.ui.manga.NdLockState
import ir.garbenex.ui.manga.NdTopBar
import ir.garbenex.ui.manga.RATING_PREFIX
import ir.garbenex.ui.manga.ResumeNudgeCard
import ir.garbenex.ui.manga.TranslationStatusBlock
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The screen of the library manga [mangaId]; [fromSource] marks an open from a source's listing.
 * It shows the manga's header, synopsis, genres and chapters.
 */
class MangaScreen(val mangaId: Long, val fromSource: Boolean = false) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { MangaScreenModel(mangaId, fromSource) }
        val state by screenModel.state.collectAsState()
        val haptic = LocalHapticFeedback.current
        val context = LocalContext.current
        // Both null and false keep the sign-in sheet closed; only true opens it.
        val loginPrompt = remember { mutableStateOf<Boolean?>(null) }
        var showCover by remember { mutableStateOf(false) }
        // Any state other than Success returns early with a loading screen, so everything below
        // can rely on the manga, chapters and source.
        val success = state as? MangaScreenModel.State.Success ?: return LoadingScreen()
        val manga = success.manga
        // The description may start with the source's "[RATING:x]" line.
        val rating = manga.description?.let { RATING_PREFIX.find(it) }
        // removePrefix strips the match only when the description starts with it, so a match found
        // further in still gives a rating but leaves the text whole. A description that is nothing
        // but the rating becomes null, and no description row shows.
        val description = manga.description?.removePrefix(rating?.value.orEmpty())?.takeIf { it.isNotBlank() }
        // Which chapters the backend keeps locked for this reader.
        val access by produceState(MangaAccessState(emptyMap(), AccessConfigDto()), success) {
            // Until this load finishes the map is empty, so every chapter shows as unlocked with
            // no free tag. The load runs again when the Success value changes.
            loadMangaAccessState(zaa.parseBackendId(manga.url), success, success.source is BackendSource)
        }
        // The status stays null until loaded, and the status row is left out while it is null.
        val status by produceState<DetailStatus?>(null, success) {
            loadTranslationStatus(zaa.parseBackendId(manga.url), success.source is BackendSource)
        }
        // Chapters past the furthest one read are new.
        val readUpTo = success.chapters.filter { it.chapter.read }.maxOfOrNull { it.chapter.chapterNumber }
        // The backend keeping every chapter locked, none can be resumed.
        val allLocked = success.chapters.all { access.access[zaa.parseBackendId(it.chapter.url)]?.isLocked == true }
        // resumeNudge gets each chapter's id, number and read flag, and a null result leaves out
        // the resume card.
        val nudge = resumeNudge(success.chapters.map { ChapterFact(it.chapter.id, it.chapter.chapterNumber, it.chapter.read) })
        // The same follow value goes to the follow switch and to the sign-in sheet's pending
        // action, and it is given loginPrompt to set.
        val follow = MangaScreenLambda22(success, Injekt.get(), this@MangaScreen, screenModel, haptic, loginPrompt)
        Box(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize()) {
                item {
                    // The rating is group 1 of the match parsed as a float, or null when there is
                    // no match or it does not parse. The top system bar inset is passed to the
                    // hero as well.
                    MangaScreenHeroSectionItem(
                        success,
                        success.chapters,
                        rating?.groupValues?.get(1)?.toFloatOrNull(),
                        WindowInsets.systemBars.asPaddingValues().calculateTopPadding(),
                        onCoverClick = { showCover = true },
                    )(this)
                }
                status?.let { item { TranslationStatusBlock(it) } }
                item { FollowSwitchRow(manga.favorite, follow) }
                // The resume card and a chapter tap both go through MangaScreenLambda1, built from
                // this screen and the context.
                if (nudge != null) item { ResumeNudgeCard(nudge, MangaScreenResumeAction(success, nudge, MangaScreenLambda1(this@MangaScreen, context), 0)) }
                if (description != null) item { NdDescription(description) }
                item { NdGenreChips(manga.genre.orEmpty(), MangaScreenLambda12(navigator, 1)) }
                item { MangaScreenChapterHeaderLambda(success.chapters, allLocked, MangaScreenLambda25(this@MangaScreen, context, screenModel, 0), 0)(this) }
                item {
                    NdChapterListContainer {
                        success.chapters.forEachIndexed { i, item ->
                            val chapter = item.chapter
                            // Access is looked up by the id parseBackendId takes from the
                            // chapter's url. A chapter absent from the map is unlocked and has no
                            // free tag.
                            val chapterAccess = access.access[zaa.parseBackendId(chapter.url)]
                            NdChapterItem(
                                chapterNumber = chapter.chapterNumber,
                                title = chapter.name,
                                scanlator = chapter.scanlator,
                                freeTag = if (chapterAccess?.isFreePreview == true) stringResource(R.string.garbenex_read_free) else null,
                                isRead = chapter.read,
                                lockState = if (chapterAccess?.isLocked == true) NdLockState.LOCKED else NdLockState.FREE,
                                isNew = readUpTo != null && !chapter.read && chapter.chapterNumber > readUpTo,
                                downloadState = item.downloadState,
                                downloadProgress = item.downloadProgress,
                                isSelected = false,
                                onLongClick = {},
                                onClick = { MangaScreenLambda1(this@MangaScreen, context)(chapter) },
                                onDownloadClick = { action ->
                                    if (action == ChapterDownloadAction.CANCEL) {
                                        screenModel.downloadManager.cancel(chapter)
                                    } else {
                                        // Any action other than cancel asks the model's
                                        // downloadTap: DOWNLOAD queues this chapter, while UPSELL
                                        // pushes the supporter screen and downloads nothing.
                                        when (screenModel.downloadTap()) {
                                            DownloadTap.DOWNLOAD -> screenModel.downloadManager.download(manga, chapter)
                                            DownloadTap.UPSELL -> navigator.push(SupporterScreen())
                                        }
                                    }
                                },
                                showTopDivider = i > 0,
                            )
                        }
                    }
                }
            }
            // Coming after the list in the Box, the top bar is drawn above the scrolling content.
            NdTopBar(onBack = navigator::pop, onMore = null)
            // Both of the sheet's callbacks are built on loginPrompt, so they end the sheet by
            // changing that one state.
            if (loginPrompt.value == true) {
                val subject = SignInSubject.Manga(manga.title, manga.thumbnailUrl)
                SignInSheet(
                    SignInContext.FOLLOW,
                    onDismiss = MangaScreenLambda2(loginPrompt, 0),
                    onSignedIn = MangaScreenLambda2(loginPrompt, 2),
                    subject = subject,
                    // Signed in, the follow the guest asked for goes through.
                    pendingAction = PendingAction.Run(SignInContext.FOLLOW, PendingMessages.default_(SignInContext.FOLLOW, subject), follow),
                )
            }
            if (showCover) {
                // The cover model is kept by the screen, not the dialog, so reopening the dialog
                // reuses it. It loads the manga on its own, and the dialog waits for its state to
                // be non-null.
                val coverModel = rememberScreenModel(tag = "cover") { MangaCoverScreenModel(mangaId) }
                val cover by coverModel.state.collectAsState()
                // The picker launcher is registered during composition, and the picked Uri goes to
                // MangaScreenLambda15 along with the cover model.
                val editCover = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), MangaScreenLambda15(coverModel, context, 0))
                cover?.let {
                    // remember(it) checks the custom file again whenever the cover state changes,
                    // for example after coverChanged gives it a new time.
                    MangaCoverDialog(
                        it,
                        isCustomCover = remember(it) { customCoverFile(context, mangaId).exists() },
                        onShareClick = MangaScreenLambda16(coverModel, context, 0),
                        onSaveClick = MangaScreenLambda16(coverModel, context, 1),
                        onEditClick = MangaScreenLambda18(editCover, coverModel, context),
                        onDismissRequest = {
                            showCover = false
                            // A cover changed in the dialog loads again here too.
                            screenModel.showManga(manga.copy(coverLastModified = it.coverLastModified))
                        },
                    )
                }
            }
        }
    }
}
