package ir.garbenex.supporter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import org.jetbrains.compose.resources.stringResource
import tachiyomi.presentation.core.components.FastScrollLazyColumn
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.screens.LoadingScreen

class SupporterWallScreen : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = rememberScreenModel { SupporterWallModel() }
        val state by model.state.collectAsState()

        // Runs on every resume, including the first, so returning to this screen reloads the wall.
        // onPauseOrDispose is required by the API, and there is nothing to undo.
        LifecycleResumeEffect(Unit) {
            model.refresh()
            onPauseOrDispose {}
        }

        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(Res.string.supporters_wall),
                    navigateUp = navigator::pop,
                    scrollBehavior = it,
                )
            },
            content = { paddingValues ->
                when (val s = state) {
                    is SupporterWallModel.State.Loading -> LoadingScreen(modifier = Modifier.padding(paddingValues))
                    is SupporterWallModel.State.Error -> {
                        FastScrollLazyColumn(
                            modifier = Modifier.padding(paddingValues).fillMaxSize(),
                        ) {
                            // fillParentMaxSize only works inside a lazy item. It makes this
                            // column as large as the visible list, so the message sits centered.
                            item {
                                Column(
                                    modifier = Modifier
                                        .fillParentMaxSize()
                                        .padding(24.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Text(text = s.message, textAlign = TextAlign.Center)
                                    Button(
                                        modifier = Modifier.padding(top = 16.dp),
                                        onClick = { model.refresh() },
                                    ) {
                                        androidx.compose.material3.Text(stringResource(Res.string.action_retry))
                                    }
                                }
                            }
                        }
                    }
                    is SupporterWallModel.State.Loaded -> {
                        // Entries are shown two per row. With an odd count, the last pair holds a
                        // single entry.
                        val pairs = s.entries.chunked(2)
                        // This is the class of the user's own entry. It is 0 when no entry has
                        // is_me set, or when that entry's tier yields no class.
                        val classId = s.entries.firstOrNull { it.is_me }
                            ?.tier?.let(::tierOf)?.classId ?: 0
                        // Only users of class 3 or higher get a separate group: pairs whose first
                        // entry shares their class, shown with amounts. Only the first entry of
                        // each pair is checked. Partition keeps the original order in both groups.
                        val (amountPairs, otherPairs) = pairs.partition { pair ->
                            classId >= 3 && tierOf(pair.firstOrNull()?.tier ?: "")?.classId == classId
                        }

                        FastScrollLazyColumn(
                            modifier = Modifier.padding(paddingValues).fillMaxSize(),
                        ) {
                            // The badge appears only when the user's own class was found.
                            if (classId > 0) {
                                item {
                                    YouContributeBadge(classId = classId)
                                }
                            }

                            if (s.entries.isEmpty()) {
                                item {
                                    Column(
                                        modifier = Modifier
                                            .fillParentMaxSize()
                                            .padding(24.dp),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        Text(
                                            text = stringResource(Res.string.supporter_wall_empty),
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            } else {
                                // Pairs without amounts come first, and their first row gets extra
                                // top spacing.
                                items(otherPairs.size) { index ->
                                    EntryPairRow(
                                        entries = otherPairs[index],
                                        showAmount = false,
                                        spacing = if (index == 0) 12.dp else 8.dp,
                                    )
                                }
                                // Amount pairs follow the other group, and their first row adds no
                                // spacing.
                                items(amountPairs.size) { index ->
                                    EntryPairRow(
                                        entries = amountPairs[index],
                                        showAmount = true,
                                        spacing = if (index == 0) 0.dp else 8.dp,
                                    )
                                }
                            }

                            // This is added in both the empty and filled cases, leaving room below
                            // the last item.
                            item {
                                Spacer(modifier = Modifier.height(32.dp))
                            }
                        }
                    }
                }
            },
        )
    }
}
