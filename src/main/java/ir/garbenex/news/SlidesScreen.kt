package ir.garbenex.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen

/**
 * Full-screen viewer for a slide post. Fetches the post by [slug] through [ArticleScreenModel]
 * and plays its slides; when the post has no slides or cannot be loaded, it falls back to the
 * article screen.
 */
class SlidesScreen(val slug: String) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model is kept per screen, so recomposition does not refetch the post.
        val articleModel = rememberScreenModel { ArticleScreenModel(slug) }
        val state = articleModel.state.collectAsState()
        // Opens the regular article view for this post instead of the slides.
        val toArticle: () -> Unit = remember(navigator, this) {
            { navigator.replace(ArticleScreen(slug, true)) }
        }
        when (val value = state.value) {
            is ArticleUiState.Content -> {
                val images = NewsRouting.slidesOf(value.article)
                if (images.isEmpty()) {
                    // Navigation runs as a side effect rather than during composition; the Unit
                    // key fires it once while this branch stays composed.
                    LaunchedEffect(Unit) { toArticle() }
                } else {
                    // Closing pops this screen; the second action swaps it for the article.
                    SlidesViewer(
                        images,
                        { navigator.pop() },
                        { toArticle() },
                    )
                }
            }
            is ArticleUiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = Color.White)
                }
            }
            is ArticleUiState.Error,
            is ArticleUiState.NotFound -> {
                // Error and NotFound also fall back to the article view, which replaces this
                // screen instead of showing a message here.
                LaunchedEffect(Unit) { toArticle() }
            }
        }
    }
}
