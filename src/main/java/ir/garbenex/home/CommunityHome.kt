/*
 * Builds the Home screen for community members and guests. CommunityHome turns one HomeState into
 * an ordered list of HomeEntry values, each pairing a HomeSection with a Slot, and a LazyColumn
 * passes each entry to SectionContent. SectionContent draws a skeleton, a retry card
 * (FailedSection) or an offline placeholder based on the slot, and otherwise draws the section
 * from the same state. A Module that is Ready but holds an empty value becomes Slot.EMPTY, which
 * leaves its section out of the list. One Instant per state and one FollowController are shared by
 * every section, and the controller's sheets are drawn after the column.
 */
package ir.garbenex.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.kanade.presentation.components.SectionHeader
import eu.kanade.tachiyomi.R
import ir.garbenex.source.backend.BackendMangaList

import ir.garbenex.translation.FollowController
import ir.garbenex.translation.rememberFollowController
import ir.garbenex.ui.home.ForYouHeader
import ir.garbenex.ui.home.ForYouRow

import java.time.Instant

import tachiyomi.presentation.core.i18n.stringResource

/** Community/guest Home: the top bar over a lazy list of sections laid out from [state]. Each
 *  section is rendered by [SectionContent]. */
@Composable
internal fun CommunityHome(
    state: HomeState,
    values: PaddingValues,
    actions: HomeActions,
) {
    val hasFollowed = state.hasFollowed
    val continueItems = state.continueItems
    val wall = state.wall
    val news = state.news
    val teamNote = state.teamNote
    val online = state.online
    val isGuest = state.isGuest

    // Keyed on state, so the instant changes only when a new state arrives. Every section drawn
    // for that state then measures relative times from the same moment, and recompositions without
    // a state change don't move it.
    val now = remember(state) { Instant.now() }
    // The same controller is passed to the community card's bell and selection, and its Sheets are
    // composed after the Column.
    val followController = rememberFollowController()
    Column(modifier = Modifier.fillMaxSize().padding(values), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HomeTopBar(
            userName = state.firstName,
            isGuest = state.isGuest,
            onSearchClick = actions.onSearch,
        )

        // Slots of the modules that decide whether the whole Home failed.
        val anySlot = buildList {
            // A Ready team note with a null value counts as EMPTY, not FAILED. An empty module
            // therefore blocks the full-screen error: community FAILED, note FAILED and news Ready
            // but empty gives FAILED, FAILED, EMPTY, which is not all FAILED, so the content is
            // shown.
            add(state.communitySlot(now)); add(when (teamNote) {
                Module.Loading -> Slot.LOADING; Module.Failed -> Slot.FAILED; is Module.Ready -> if (teamNote.value == null) Slot.EMPTY else Slot.READY
            })
            add(when (news) {
                Module.Loading -> Slot.LOADING; Module.Failed -> Slot.FAILED; is Module.Ready -> if (news.value.isEmpty()) Slot.EMPTY else Slot.READY
            })
            // Guests contribute three slots and members four. The wall counts as empty only when
            // both its active and former lists are empty.
            if (!isGuest) add(wall.slot { it.active.isEmpty() && it.former.isEmpty() })
        }
        // community, team note, news and (for members) the wall all failed  ->  full-screen error
        val phase = when {
            // full-screen error only when ONLINE and everything failed  -  offline with a warm cache
            // just degrades the followed rail, it doesn't eject the user into "try again".
            online && anySlot.isNotEmpty() && anySlot.all { it == Slot.FAILED } ->
                HomePhase.FULL_ERROR
            else -> HomePhase.CONTENT
        }

        // The error state replaces only the section list. HomeTopBar above it stays visible, and
        // retrying reloads the whole Home.
        if (phase == HomePhase.FULL_ERROR) {
            FullErrorState(onRetry = actions.onReload)
        } else {
            // Guest takes precedence over new user. NEW_USER uses the hasFollowed flag, not the
            // followed module, so a followed rail that is still loading does not affect the style.
            val style = when {
                isGuest -> CommunityStyle.GUEST
                continueItems.isEmpty() && !hasFollowed -> CommunityStyle.NEW_USER
                else -> CommunityStyle.RETURNING
            }
            // The section list is laid out once per state, not per item.
            val entries = remember(state) {
                val noContinue = continueItems.isEmpty()
                val communitySlot = state.communitySlot(now)
                val teamNoteSlot = when (teamNote) {
                    Module.Loading -> Slot.LOADING
                    Module.Failed -> Slot.FAILED
                    is Module.Ready -> if (teamNote.value == null) Slot.EMPTY else Slot.READY
                }
                val newsSlot = when (news) {
                    Module.Loading -> Slot.LOADING
                    Module.Failed -> Slot.FAILED
                    is Module.Ready -> if (news.value.isEmpty()) Slot.EMPTY else Slot.READY
                }
                // The same emptiness rule as the full-error check above, so a wall that is empty
                // there is also dropped here.
                val wallSlot = wall.slot { it.active.isEmpty() && it.former.isEmpty() }
                val followed = state.followed
                val followedSlot = when (followed) {
                    Module.Loading -> Slot.LOADING
                    Module.Failed -> Slot.FAILED
                    is Module.Ready -> if (followed.value.isEmpty()) Slot.EMPTY else Slot.READY
                }
                val noStarters = state.startersSplit().starters.isEmpty()
                // noForYou must follow the same feed choice that the FOR_YOU branch of
                // SectionContent makes. For example, a reader with no continue items, nothing
                // followed and two starters out of five picks gets the other three as the feed. If
                // all picks are starters, the rest is empty and FOR_YOU is left out rather than
                // drawn as a header over no rows.
                val split = state.startersSplit()
                val noForYou = (if (continueItems.isEmpty() && !hasFollowed && split.starters.isNotEmpty()) split.rest else state.forYou).isEmpty()
                val noDownloaded = state.downloaded.isEmpty()
                val guestCardShown = state.guestCardShown
                // Only a Ready, non-empty fresh list is READY. Loading or failed fresh data maps
                // to EMPTY, so this list never gives FRESH a skeleton or a retry card.
                val freshSlot = if ((state.fresh as? Module.Ready)?.value?.isNotEmpty() == true) Slot.READY else Slot.EMPTY

                // Offline lists contain only the banner, continue (if any), the followed rail and
                // downloads (if any). FOLLOWED always gets Slot.OFFLINE whatever its module holds,
                // and the other modules are hidden.
                if (!online) {
                    buildList {
                        add(HomeEntry(HomeSection.OFFLINE_BANNER))
                        if (!noContinue) add(HomeEntry(HomeSection.CONTINUE))
                        add(HomeEntry(HomeSection.FOLLOWED, Slot.OFFLINE))
                        if (!noDownloaded) add(HomeEntry(HomeSection.DOWNLOADED))
                    }
                } else {
                    // A signed-in reader with nothing to continue and nothing followed yet.
                    val newUser = !isGuest && noContinue && !hasFollowed
                    buildList {
                        // Only EMPTY is dropped. LOADING and FAILED slots stay in the list so the
                        // section shows a skeleton or a retry card in its place.
                        fun addSlot(section: HomeSection, slot: Slot) {
                            if (slot != Slot.EMPTY) add(HomeEntry(section, slot))
                        }
                        // New member order: welcome, community, starters, hint, news, fresh, wall,
                        // for you. Returning member order: community, note, news, wall, continue,
                        // fresh, followed, for you. Guest order: community, note, news, guest
                        // card, continue or starters, fresh, for you.
                        if (newUser) add(HomeEntry(HomeSection.TEAM_WELCOME))
                        addSlot(HomeSection.COMMUNITY, communitySlot)
                        if (!newUser) addSlot(HomeSection.TEAM_NOTE, teamNoteSlot)
                        if (newUser) {
                            // STARTERS and FRESH are each added in one of two branches that
                            // exclude each other on newUser, so neither can appear twice.
                            if (!noStarters) add(HomeEntry(HomeSection.STARTERS))
                            add(HomeEntry(HomeSection.FOLLOWED_HINT))
                        }
                        addSlot(HomeSection.NEWS, newsSlot)
                        if (newUser) addSlot(HomeSection.FRESH, freshSlot)
                        if (!isGuest) addSlot(HomeSection.SUPPORTER_WALL, wallSlot)
                        if (isGuest && guestCardShown) add(HomeEntry(HomeSection.GUEST_CARD))
                        if (!newUser) {
                            if (!noContinue) {
                                add(HomeEntry(HomeSection.CONTINUE))
                            } else if (isGuest && !noStarters) {
                                add(HomeEntry(HomeSection.STARTERS))
                            }
                            addSlot(HomeSection.FRESH, freshSlot)
                            if (!isGuest) addSlot(HomeSection.FOLLOWED, followedSlot)
                        }
                        if (!noForYou) add(HomeEntry(HomeSection.FOR_YOU))
                    }
                }
            }
            LazyColumn(Modifier.weight(1f)) {
                // Each section itself is the item key, and LazyColumn keys must be unique. The
                // list-building code above adds each section at most once.
                items(entries, key = { it.section }) { entry ->
                    SectionContent(entry, state, now, style, followController, actions)
                }
            }
        }
    }
    // Composed outside the Column so the sheets are not placed inside its vertical layout.
    followController.Sheets()
}

/** A failed module renders a Retry card instead of vanishing; the followed and news rails keep
 *  their header above it. */
@androidx.compose.runtime.Composable
internal fun FailedSection(section: HomeSection, actions: HomeActions) {
    // Sections without a module key (starters, continue, hint and others) draw nothing on failure
    // and return early.
    val key = when (section) {
        HomeSection.COMMUNITY -> HomeModuleKey.COMMUNITY
        HomeSection.TEAM_NOTE -> HomeModuleKey.TEAM_NOTE
        HomeSection.NEWS -> HomeModuleKey.NEWS
        HomeSection.FRESH -> HomeModuleKey.FRESH
        HomeSection.SUPPORTER_WALL -> HomeModuleKey.WALL
        HomeSection.FOLLOWED -> HomeModuleKey.FOLLOWED
        else -> return
    }
    // Followed and news keep their header; other failed modules show the card only.
    if (section == HomeSection.FOLLOWED) SectionHeader(stringResource(R.string.home_c_sec_followed))
    if (section == HomeSection.NEWS) SectionHeader(stringResource(R.string.home_c_sec_news))
    val message = when (section) {
        HomeSection.COMMUNITY -> R.string.home_c_error_community
        HomeSection.TEAM_NOTE -> R.string.home_c_error_note
        HomeSection.NEWS -> R.string.home_c_error_news
        HomeSection.SUPPORTER_WALL -> R.string.home_c_error_wall
        else -> R.string.home_c_error_followed
    }
    // A rail that has a header sits directly under it. A card without a header gets a 16dp gap
    // above it.
    val top = if (section == HomeSection.FOLLOWED || section == HomeSection.NEWS) 0.dp else 16.dp
    // Retry the ONE module only  -  never the whole Home.
    val onRetry = remember(actions, key) { { actions.onRetry(key) } }
    ModuleErrorCard(onRetry = onRetry, titleRes = message, modifier = Modifier.padding(top = top))
}

/** One laid-out section: the loading, failed and offline placeholders by [HomeEntry.slot],
 *  otherwise the section's own content. */
@androidx.compose.runtime.Composable
internal fun SectionContent(
    entry: HomeEntry,
    state: HomeState,
    now: Instant,
    style: CommunityStyle,
    followController: FollowController,
    actions: HomeActions,
) {
    val slot = entry.slot
    val section = entry.section
    // The slot is checked before the section, so a LOADING or FAILED entry never reaches the
    // section's own content.
    when (slot) {
        Slot.LOADING -> {
            ModuleSkeleton(section)
        }
        Slot.FAILED -> {
            FailedSection(section, actions)
        }
        Slot.OFFLINE -> {
            // Only FOLLOWED has an offline render - every other section is offline-hidden (omitted
            // from the list), and nothing can carry Slot.OFFLINE to a non-followed section by accident.
            SectionHeader(stringResource(R.string.home_c_sec_followed))
            OfflinePlaceholder()
        }
        else -> {
            when (section) {
                HomeSection.OFFLINE_BANNER -> {
                    val onReload = actions.onReload
                    OfflineBanner(onReload, Modifier.padding(top = 4.dp))
                }
                HomeSection.TEAM_WELCOME -> {
                    // The welcome card also works without a ready note: the author falls back to
                    // the note title string and the initial falls back to the default initial.
                    val note = (state.teamNote as? Module.Ready)?.value?.let { teamNoteView(it, now) }
                    val firstName = state.firstName
                    val author = note?.author
                    val fallback = note?.initial
                        ?: stringResource(R.string.home_c_note_default_initial)
                    // Without a ready note the header names the team note itself.
                    val authorName = author ?: stringResource(R.string.home_c_note_title)
                    // The budget comes from a Ready round and is 3 otherwise. The guest card uses
                    // the same rule.
                    WelcomeCard(firstName, authorName, fallback, (state.round as? Module.Ready)?.value?.budget ?: 3)
                }
                HomeSection.COMMUNITY -> {
                    // The slot can be READY while communityPlan returns null for this instant. In
                    // that case the item stays in the list but draws nothing.
                    val model = state.communityPlan(now)
                    if (model != null) {
                        CommunityCard(
                            plan = model,
                            style = style,
                            selected = followController.followed,
                            pinned = state.startedBackendIds,
                            onItemClick = remember(actions) { CommunityHomeLambda10(actions, 0) },
                            onBellClick = followController::toggle,
                            onFullReleaseClick = remember(actions) { CommunityHomeLambda10(actions, 1) },
                            onCtaClick = remember(actions) { openCurrentVote(actions) },
                        )
                    }
                }
                HomeSection.TEAM_NOTE -> {
                    val note = (state.teamNote as? Module.Ready)?.value?.let { teamNoteView(it, now) }
                    if (note != null) {
                        val onOpenLink = actions.onOpenLink
                        // Only items that have a deeplink open a link. A null deeplink is ignored.
                        TeamNoteCard(note, { it.deeplink?.let(onOpenLink) })
                    }
                }
                HomeSection.STARTERS -> {
                    // The split is computed again here from state, so the shelf matches the
                    // starters the layout counted.
                    val starters = state.startersSplit().starters
                    val onOpenBackendManga = actions.onOpenBackendManga
                    val onStarterDismiss = remember(actions) { openBrowse(actions) }
                    StartersShelf(starters, onOpenBackendManga, onStarterDismiss)
                }
                HomeSection.FOLLOWED_HINT -> {
                    FollowedHint()
                }
                HomeSection.NEWS -> {
                    val articles = (state.news as? Module.Ready)?.value
                    if (articles != null) {
                        val onOpenArticle = remember(actions) { CommunityHomeLambda10(actions, 2) }
                        val onOpenNews = remember(actions) { openNews(actions) }
                        HomeNewsSection(articles, onOpenArticle, onOpenNews)
                    }
                }
                HomeSection.FRESH -> {
                    val fresh = (state.fresh as? Module.Ready)?.value
                    if (fresh != null) {
                        // Wrapped in a remembered lambda so the rail keeps a stable callback while
                        // actions stay the same.
                        val onOpenBackendManga = remember(actions) { { id: BackendMangaList -> actions.onOpenBackendManga(id) } }
                        HomeFreshRail(fresh, onOpenBackendManga)
                    }
                }
                HomeSection.SUPPORTER_WALL -> {
                    val wall = (state.wall as? Module.Ready)?.value
                    if (wall != null) {
                        val isSupporter = state.isSupporter
                        val onSupport = remember(actions) { openSupporter(actions) }
                        val onOpenWall = remember(actions) { openSupporterWall(actions) }
                        HomeSupporterModule(wall, isSupporter, onSupport, onOpenWall)
                    }
                }
                HomeSection.GUEST_CARD -> {
                    // If the card has been dismissed, guestCardShown leaves it out of the list on
                    // the next layout.
                    GuestAccountCard((state.round as? Module.Ready)?.value?.budget ?: 3, actions.onSignIn, actions.onDismissGuestCard)
                }
                HomeSection.CONTINUE -> {
                    val continueItems = state.continueItems
                    val onContinue = actions.onContinue
                    val onOpenHistory = remember(actions) { openLibrary(actions) }
                    CompactContinueShelf(continueItems, onContinue, onOpenHistory)
                }
                HomeSection.FOLLOWED -> {
                    val followed = (state.followed as? Module.Ready)?.value
                    if (followed != null) {
                        // Rows are opened by their local mangaId, not by a backend id. The second
                        // callback opens updates.
                        FollowedSection(followed, { actions.onOpenLocalManga(it.mangaId) }, actions.onUpdates)
                    }
                }
                HomeSection.FOR_YOU -> {
                    val picks = state.picks
                    ForYouHeader(state.isGuest, picks)
                    // Rows are not interactive only for a guest with no picks. Members always get
                    // interactive rows.
                    val interactive = picks.isNotEmpty() || !state.isGuest
                    // A new reader with starters gets them on their own shelf, so the feed shows
                    // only the rest.
                    val split = state.startersSplit()
                    // This must stay in line with the noForYou check used when laying out the
                    // list. If they differ, FOR_YOU could be listed with an empty feed, or hidden
                    // while it still has rows.
                    val feed = if (state.continueItems.isEmpty() && !state.hasFollowed &&
                        split.starters.isNotEmpty()
                    ) {
                        split.rest
                    } else {
                        state.forYou
                    }
                    // The rows are composed inside a single LazyColumn item, so the whole feed is
                    // laid out at once rather than lazily row by row.
                    feed.forEach { item ->
                        ForYouRow(item, interactive, actions.onOpenBackendManga)
                    }
                }
                HomeSection.DOWNLOADED -> {
                    // Shown only offline, and only when the downloaded list is non-empty.
                    DownloadedShelf(state.downloaded, actions.onOpenLocalManga)
                }
            }
        }
    }
}
