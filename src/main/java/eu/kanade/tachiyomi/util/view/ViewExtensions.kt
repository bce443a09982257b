package eu.kanade.tachiyomi.util.view

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/** Shows [content] as the activity's screen; the content brings its own theme. */
fun ComponentActivity.setComposeContent(content: @Composable () -> Unit) = setContent(content)
