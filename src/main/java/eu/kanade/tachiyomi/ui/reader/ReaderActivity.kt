/*
 * Shows one chapter of a stored manga as a horizontal pager of images on black, driven by
 * ReaderViewModel's state flow, which the activity creates in its lifecycle scope and starts from
 * the intent's manga, chapter and page extras. The composables only read that state and send taps
 * back as model calls; the model decides whether pages, a locked message, an error or the end page
 * show. Leaving the last page goes through nextChapter, which may show an interstitial ad before
 * the model loads the next chapter. Sign-in and manga links go to MainActivity and the reader
 * finishes.
 */
package eu.kanade.tachiyomi.ui.reader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import coil3.compose.AsyncImage
import com.google.android.gms.signin.zaa
import eu.kanade.presentation.theme.TachiyomiTheme
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.ui.base.activity.BaseActivity
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.ui.reader.setting.ReaderPreferences
import ir.garbenex.ads.AdManager
import ir.garbenex.auth.SignInContext
import ir.garbenex.auth.SignInSheet
import ir.garbenex.reports.ReportImageSheet
import ir.garbenex.translation.CaughtUpPage
import ir.garbenex.translation.CompletePage
import ir.garbenex.translation.ReaderEnd
import kotlinx.coroutines.launch
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.i18n.toPersianDigits
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.injectLazy

/** The reader: opened on a chapter of a local manga, at a page when one is given. */
class ReaderActivity : BaseActivity() {

    val readerPreferences: ReaderPreferences by injectLazy()

    /**
     * Built lazily with lifecycleScope, so every load the model launches is cancelled when the
     * activity is destroyed.
     */
    internal val viewModel by lazy { ReaderViewModel(lifecycleScope) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // The safe casts turn a missing extra, or one of another type, into null; newIntent also
        // puts null ids as they come, and any of these ends the activity before the model starts.
        val mangaId = extras?.get("manga") as? Long
        val chapterId = extras?.get("chapter") as? Long
        if (mangaId == null || chapterId == null) {
            finish()
            return
        }
        // A null page lets the model pick the start: the last page read for an unread chapter,
        // else the first.
        viewModel.init(mangaId, chapterId, extras.get("page") as? Int)
        setContent { TachiyomiTheme { Reader() } }
    }

    @Composable
    private fun Reader() {
        val state by viewModel.state.collectAsState()
        val showPageNumber by readerPreferences.showPageNumber.collectAsState()
        val chapter = state.currentChapter
        val pages = chapter?.pages
        // Without pages (locked, failed) a tap anywhere shows the menu.
        val tapForMenu = if (pages == null) Modifier.pointerInput(Unit) { detectTapGestures { viewModel.toggleMenu() } } else Modifier
        Box(Modifier.fillMaxSize().background(Color.Black).then(tapForMenu)) {
            val end = state.end
            // The order sets priority: the end page hides everything, an error hides a locked
            // message, and a chapter still loading has no branch, leaving only the loading dialog.
            when {
                end != null -> EndPage(end)
                state.error -> Message(stringResource(R.string.chapter_error)) {
                    Button(onClick = viewModel::retry) { Text(stringResource(R.string.action_retry)) }
                }
                chapter?.locked == true -> Message(stringResource(R.string.reader_chapter_locked_title), Icons.Outlined.Lock) {
                    Text(stringResource(R.string.reader_chapter_locked), color = Color.White)
                    TextButton(onClick = ::finish) { Text(stringResource(R.string.reader_back_to_manga)) }
                }
                // Keyed on the chapter id so a new chapter drops the old pager and its remembered
                // position, and the pager starts at the model's current page.
                pages != null -> key(chapter.chapter.id) { Pages(pages, state.currentPage) }
            }
            if (pages != null && end == null && !state.menuVisible && showPageNumber) {
                // Shown one-based through toPersianDigits: currentPage 0 of 12 pages reads as 1 /
                // 12.
                Text(
                    "${(state.currentPage + 1).toPersianDigits()} / ${pages.size.toPersianDigits()}",
                    color = Color.White,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp)
                        .background(Color.Black.copy(alpha = 0.6f)).padding(horizontal = 8.dp, vertical = 2.dp),
                )
            }
            // The menu never shows over the end page, which has its own buttons.
            if (state.menuVisible && end == null) Menu(state)
            when (val dialog = state.dialog) {
                ReaderViewModel.Dialog.Loading -> Row(
                    Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.loading), color = Color.White)
                }
                // A successful sign-in reopens the chapter for the account; choosing to sign in
                // elsewhere leaves for the main screen.
                ReaderViewModel.Dialog.LoginRequired -> SignInSheet(
                    SignInContext.CHAPTER_GATE,
                    onDismiss = viewModel::closeDialog,
                    onSignedIn = ::reopen,
                    onSignInAction = ::signIn,
                )
                is ReaderViewModel.Dialog.PageActions -> {
                    // With no loaded chapter the report carries chapter number 0.0 and no backend
                    // id.
                    val current = chapter?.chapter
                    ReportImageSheet(
                        state.manga?.title.orEmpty(),
                        current?.chapterNumber ?: 0.0,
                        current?.url?.let(zaa::parseBackendId),
                        dialog.page.index,
                        dialog.page.imageUrl,
                        onDismiss = viewModel::closeDialog,
                        onReported = viewModel::closeDialog,
                    )
                }
                null -> Unit
            }
        }
    }

    /** The chapter's pages in reading order, one a screen; past the last one the next chapter opens. */
    @Composable
    private fun Pages(pages: List<Page>, startPage: Int) {
        // One page more than the chapter has: with 10 images the pager holds 11 pages, and
        // settling on index 10 moves to the next chapter.
        val pagerState = rememberPagerState(initialPage = startPage) { pages.size + 1 }
        val scope = rememberCoroutineScope()
        val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        LaunchedEffect(pagerState) {
            // settledPage changes only once a swipe or animation comes to rest, and its first
            // value is the start page, so the model hears of that page too.
            snapshotFlow { pagerState.settledPage }.collect {
                if (it == pages.size) nextChapter() else viewModel.onPageSelected(it)
            }
        }
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { index ->
            // A tap on the side that reading moves to turns the page, on the other side back; in the middle it shows the menu.
            Box(
                Modifier.fillMaxSize().pointerInput(rtl) {
                    detectTapGestures { offset ->
                        val third = size.width / 3
                        val forward = if (rtl) offset.x < third else offset.x > size.width - third
                        val backward = if (rtl) offset.x > size.width - third else offset.x < third
                        when {
                            forward -> scope.launch { pagerState.animateScrollToPage(index + 1) }
                            // On the first page a backward tap has nowhere to go and toggles the
                            // menu instead.
                            backward && index > 0 -> scope.launch { pagerState.animateScrollToPage(index - 1) }
                            else -> viewModel.toggleMenu()
                        }
                    }
                },
                contentAlignment = Alignment.Center,
            ) {
                if (index < pages.size) {
                    // Keyed on the page: the image starts null and is replaced when the model's
                    // lookup returns a file URL or cached file, or stays null when the lookup
                    // fails.
                    val image by produceState<Any?>(null, pages[index]) { value = viewModel.pageImage(pages[index]) }
                    AsyncImage(image, null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                } else {
                    // The extra trailing page shows only a spinner while the next chapter loads.
                    CircularProgressIndicator()
                }
            }
        }
    }

    /**
     * Moves to the next chapter; every interstitial_frequency chapters an interstitial ad shows
     * first, when the ad provider has one. Past the last chapter the end page shows.
     */
    private fun nextChapter() {
        // Without a next chapter no ad is counted; the model sets the end page directly.
        if (viewModel.nextChapter() == null) return viewModel.loadNextChapter()
        lifecycleScope.launch {
            // The count lives in AdManager, not in this activity, so it carries across chapters
            // and reader openings; the menu button counts the same as swiping past the end.
            AdManager.chaptersSinceInterstitial++
            val frequency = AdManager.config?.interstitialFrequency
            // A null frequency never shows an ad; with frequency 3 the third counted move reaches
            // it.
            if (frequency != null && AdManager.chaptersSinceInterstitial >= frequency) {
                AdManager.preloadInterstitial(this@ReaderActivity)
                val ad = AdManager.preloadedInterstitial
                if (ad != null) {
                    // The ad is taken off AdManager so it is not shown twice, and the count
                    // restarts only when one shows; without an ad it keeps rising and the next
                    // move tries again.
                    AdManager.preloadedInterstitial = null
                    AdManager.chaptersSinceInterstitial = 0
                    // The next chapter loads only once the ad is dismissed; the reward callback
                    // does nothing.
                    AdManager.provider.show(this@ReaderActivity, ad.first, ad.second, onRewarded = {}, onDismiss = viewModel::loadNextChapter)
                    return@launch
                }
            }
            viewModel.loadNextChapter()
        }
    }

    /** The bars over the page: the manga and chapter with a way back, the page's report, and the next chapter. */
    @Composable
    private fun BoxScope.Menu(state: ReaderViewModel.State) {
        Column(Modifier.align(Alignment.TopCenter).fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(12.dp)) {
            Text(state.manga?.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
            Text(state.currentChapter?.chapter?.name.orEmpty(), style = MaterialTheme.typography.bodySmall)
        }
        Row(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            TextButton(onClick = ::finish) { Text(stringResource(R.string.reader_back_to_manga)) }
            // The report button needs loaded pages, since openPageActions takes the page shown.
            if (state.currentChapter?.pages != null) {
                TextButton(onClick = viewModel::openPageActions) { Text(stringResource(R.string.garbenex_image_report_title)) }
            }
            TextButton(onClick = ::nextChapter) { Text(stringResource(R.string.action_next_chapter)) }
        }
    }

    @Composable
    private fun EndPage(end: ReaderEnd) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState()).padding(vertical = 32.dp)) {
            // A CaughtUp item's manga opens by its slug; a Complete page's next title may be null,
            // and openManga then does nothing.
            when (end) {
                is ReaderEnd.CaughtUp -> CaughtUpPage(end.item, onDismiss = ::finish, onMangaClick = { openManga(it.slug) })
                is ReaderEnd.Complete -> CompletePage(end.item, end.next, onNextClick = { openManga(end.next?.mangaSlug) }, onDismiss = ::finish)
                ReaderEnd.Normal -> TextButton(onClick = ::finish, modifier = Modifier.align(Alignment.Center)) {
                    Text(stringResource(R.string.reader_back_to_manga))
                }
            }
        }
    }

    @Composable
    private fun BoxScope.Message(title: String, icon: androidx.compose.ui.graphics.vector.ImageVector? = null, content: @Composable () -> Unit) {
        Column(Modifier.align(Alignment.Center).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            icon?.let { Icon(it, null, tint = Color.White, modifier = Modifier.size(48.dp)) }
            Text(title, color = Color.White, style = MaterialTheme.typography.titleMedium)
            content()
        }
    }

    /** Opens a manga of the backend by its slug in the main screen, leaving the reader. */
    private fun openManga(slug: String?) {
        // Without a slug the reader stays open.
        slug ?: return
        // CLEAR_TOP with SINGLE_TOP brings back a running MainActivity with the new intent instead
        // of stacking another, and removes the activities above it.
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("garbenex://manga/$slug"), this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
        )
        finish()
    }

    /** The sign-in flow lives in the main screen: the reader leaves for it. */
    private fun signIn() {
        // MainActivity is reached with the same flags and the OPEN_LOGIN action, and the reader
        // finishes instead of waiting for a result.
        startActivity(
            Intent(this, MainActivity::class.java).setAction("ir.garbenex.OPEN_LOGIN")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
        )
        finish()
    }

    /** After sign-in the chapter opens again, for the account. */
    private fun reopen() {
        val extras = intent.extras ?: return
        // A new reader is started for the same manga and chapter without the page extra, so its
        // model picks the start again; this one is not finished.
        startActivity(newIntent(this, extras.get("manga") as? Long, extras.get("chapter") as? Long))
    }

    companion object {
        fun newIntent(context: Context, mangaId: Long?, chapterId: Long?, page: Int? = null): Intent =
            Intent(context, ReaderActivity::class.java).apply {
                putExtra("manga", mangaId)
                putExtra("chapter", chapterId)
                page?.let { putExtra("page", it) }
                // NEW_TASK lets callers that are not activities start the reader.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
