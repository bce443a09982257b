/*
 * Shows an article's trailer page: a black 16:9 media area with a back button over it, then a lazy
 * list with a header and the article's Markdown blocks. TrailerScreen loads the article through
 * ArticleScreenModel and routes by state. Content goes to TrailerContent, loading goes to a
 * skeleton, and any other state replaces this screen with ArticleScreen. TrailerContent uses
 * TrailerPlayer only for an http(s) video URL and shows the hero image otherwise. TrailerPlayer
 * shows a thumbnail until tapped, then builds an ExoPlayer that is rebuilt whenever the URL or the
 * retry counter changes; the saved position lets each new player seek back to where the last one
 * stopped.
 */
package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.R
import ir.garbenex.deeplink.DeepLinkHandlerKt.LocalDeepLinkHandler
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.ui.design.GarbenexTokens
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Trailer page: 16:9 video player (tap to play), then the meta line, title, summary and Markdown body.
 * Falls back to the hero image when the article has no http(s) `video_url`.
 */
@Composable
fun TrailerContent(dto: ArticleDto, onBack: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    val deepLinks = LocalDeepLinkHandler.current
    // Parsing is redone only when the id, body or body format changes, not on every recomposition.
    val blocks = remember(dto.id, dto.body, dto.bodyFormat) { ArticleMarkdown.parse(dto.body, dto.bodyFormat) }
    val meta = remember(dto) { metaLine(dto, MetaVariant.DETAIL) }
    val trailerUrl = remember(dto.videoUrl) { dto.videoUrl?.trim()?.takeIf { it.startsWith("http://") || it.startsWith("https://") } }
    // The extra 24dp keeps the last block clear of the navigation bar when the list is scrolled to
    // the end.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 24.dp

    Column(Modifier.fillMaxSize().background(colors.background)) {
        // Media is hero-style (16:9, bleeds under the status bar); the back button overlays it.
        Box(
            Modifier
                .fillMaxWidth()
                .background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // The inner box fixes the 16:9 height; the outer black box stays behind it while the
            // image or player loads.
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.TopStart) {
                if (trailerUrl != null) {
                    TrailerPlayer(url = trailerUrl, heroUrl = heroImage(dto), modifier = Modifier.fillMaxSize())
                } else {
                    ArticleImage(url = heroImage(dto), modifier = Modifier.fillMaxSize())
                }
            }
            // Overlay the back button on the trailer's top-left, below the status bar
            Row(
                Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A 48dp circle gives the back arrow a full-size touch target over bright video
                // frames.
                Box(
                    Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(GarbenexTokens.Scrim)
                        .clickable(role = Role.Button, onClickLabel = stringResource(R.string.news_article_back), onClick = onBack),
                    contentAlignment = Alignment.Center,
                ) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, stringResource(R.string.news_article_back), tint = Color.White) }
            }
        }

        // As the second child of the Column, this list takes only the height left below the media,
        // so the media stays fixed while the text scrolls.
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = bottomInset),
        ) {
            // A fixed key keeps the header item stable when the block list changes.
            item(key = "head") {
                Column(Modifier.padding(start = 20.dp, end = 20.dp, top = 18.dp, bottom = 12.dp)) {
                    // Groups are joined with a dot, e.g. [["A"], ["B"]] becomes "A · B".
                    MetaText(meta, Modifier, 13.sp)
                    Spacer(Modifier.height(10.dp))
                    Text(text = dto.title, color = colors.onBackground,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold, fontSize = 22.sp))
                    // The spacer sits inside the check, so a missing or blank summary leaves no
                    // empty gap.
                    if (!dto.summary.isNullOrBlank()) {
                        Spacer(Modifier.height(10.dp))
                        Text(text = dto.summary, color = colors.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium.copy(lineHeight = 22.sp))
                    }
                }
            }
            // Keys come from blockKey with the index, so blocks that look the same still get
            // different keys by position.
            itemsIndexed(blocks, key = { index, block -> ArticleMarkdown.blockKey(block, index) }) { _, block ->
                ArticleBlockView(
                    block = block,
                    onLink = { target -> openArticleLink(target, context, navigator, deepLinks::open) },
                )
            }
        }
    }
}

/**
 * Full-bleed 16:9 player: thumbnail + play button until the user taps, then ExoPlayer takes over and
 * remembers its position (via [rememberSaveable]) so a retry resumes instead of restarting.
 */
@Composable
fun TrailerPlayer(url: String, heroUrl: String?, modifier: Modifier) {
    // Keyed on the URL, so a new trailer URL returns to the thumbnail and waits for another tap.
    var started by rememberSaveable(url) { mutableStateOf(false) }
    if (!started) {
        Box(
            modifier
                .clickable(role = Role.Button, onClickLabel = stringResource(R.string.news_play_trailer)) { started = true },
        ) {
            ArticleImage(heroUrl, Modifier.fillMaxSize())
            Box(
                Modifier
                    .align(Alignment.Center)
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(GarbenexTokens.Scrim),
                contentAlignment = Alignment.Center,
            ) { Icon(Icons.Outlined.PlayArrow, stringResource(R.string.news_play_trailer), Modifier.size(34.dp), tint = Color.White) }
        }
        // Returning here means no ExoPlayer is built and no network work starts until the user
        // taps.
        return
    }

    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the URL so switching to a different trailer resets the position instead of resuming it.
    var resumeAt by rememberSaveable(url) { mutableLongStateOf(0L) }
    // Acts only as a retry counter; raising it changes the remember keys below, which builds a
    // fresh player and clears the error flag.
    var errored by remember(url) { mutableIntStateOf(0) }
    var playerError by remember(url, errored) { mutableStateOf(false) }
    val player = remember(url, errored) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            // After a retry or a rebuild, resumeAt holds the earlier position, so playback
            // continues from there instead of starting at zero.
            if (resumeAt > 0) seekTo(resumeAt)
            // With playWhenReady set before prepare, playback starts as soon as enough data is
            // buffered, with no second tap.
            playWhenReady = true
            prepare()
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    // The flag triggers a recomposition into the error view; this player is not
                    // released until a retry or leaving the screen disposes the effect.
                    playerError = true
                }
            })
        }
    }
    // Auto-pause on tab switch / app background; the saved position remembers where, so play resumes right there.
    DisposableEffect(player, lifecycle) {
        // Only ON_PAUSE is handled, so returning to the app leaves the player paused until the
        // user presses play.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) player.pause()
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            // The position must be read before release(), because the released player can no
            // longer report it.
            resumeAt = player.currentPosition
            player.release()
        }
    }

    // The early return drops the AndroidView, so its onRelease detaches the PlayerView from the
    // failed player.
    if (playerError) {
        Box(modifier.background(Color.Black), contentAlignment = Alignment.Center) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.news_player_error), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                val retryLabel = stringResource(R.string.news_player_retry)
                // The position is saved here because the new player is built during the next
                // recomposition, before the old effect's onDispose runs. Without this, the retry
                // would read a stale resumeAt.
                NewsButton(label = retryLabel, onClick = { resumeAt = player.currentPosition; errored++ }, selected = true, modifier = Modifier.padding(top = 10.dp))
            }
        }
        return
    }

    // factory runs once per view; update reattaches whichever player instance is current on each
    // recomposition.
    AndroidView(
        factory = {
            PlayerView(it).apply {
                // The built-in controller provides the pause, seek and fullscreen-free controls;
                // the buffering spinner shows only while playing.
                useController = true
                setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                this.player = player
            }
        },
        modifier = modifier,
        update = { it.player = player },
        onRelease = { it.player = null },
    )
}

/** The trailer page of the article [slug]; it falls back to the article body when it can't load. */
class TrailerScreen(val slug: String) : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model is created once per screen instance and keeps the slug it was built with.
        val model = rememberScreenModel { ArticleScreenModel(slug) }
        val state by model.state.collectAsState()
        // The else branch covers any other state, such as a failed load. LaunchedEffect(Unit)
        // makes the replace run once instead of on every recomposition.
        when (val value = state) {
            is ArticleUiState.Content -> TrailerContent(value.article, onBack = { navigator.pop() })
            ArticleUiState.Loading -> ArticleSkeleton(onBack = { navigator.pop() })
            else -> LaunchedEffect(Unit) { navigator.replace(ArticleScreen(slug, true)) }
        }
    }
}
