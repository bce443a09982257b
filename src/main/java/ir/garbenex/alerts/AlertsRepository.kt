package ir.garbenex.alerts

import ir.garbenex.auth.AuthPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AlertsRepository {

    private val api = AlertsApiClient()
    val prefs = Injekt.get<AlertsPreferences>()
    private val auth = Injekt.get<AuthPreferences>()
    private val json = Injekt.get<Json>()
    /**
     * Kept as a lambda so the watermark source is a single replaceable point.
     */
    val clock: () -> Instant = { Instant.now() }

    // Seed the in-memory state from any snapshot persisted to disk.
    // Poll + paging replace this as soon as they land.
    val _state = MutableStateFlow(
        prefs.cachedSnapshot().get()
            .takeIf { it.isNotEmpty() }
            ?.let { runCatching { json.decodeFromString<InboxSnapshot>(it) }.getOrNull() }
            ?: InboxSnapshot(),
    )
    val state: StateFlow<InboxSnapshot> = _state.asStateFlow()

    private val lock = Mutex()

    /**
     * Append the next older inbox page to the feed, then persist the result.
     * Does nothing for guests or when there is no further page.
     */
    suspend fun loadMore(): Result<Unit> = runCatching {
        val current = _state.value
        // A null cursor means there are no older pages. Guest snapshots always have a null cursor.
        val nextBefore = current.nextBefore ?: return@runCatching
        if (current.isGuest) return@runCatching
        val page = api.feed(before = nextBefore)
        // Merges into the snapshot at write time rather than into `current`, so a concurrent
        // replacement is not overwritten wholesale.
        _state.update { snapshot ->
            snapshot.copy(
                items = AlertsLogic.appendPage(snapshot.items, page.results),
                nextBefore = page.nextBefore,
            )
        }
        persist()
    }

    /**
     * One refresh tick, serialized by [lock]. Returns the alert items plus the
     * response's `serverTime`.
     */
    suspend fun refresh(): Result<PollBatch> = lock.withLock { runCatching { doRefresh() } }

    private suspend fun doRefresh(): PollBatch {
        val poll = runCatching { api.publicFeed() }
        val dto = poll.getOrNull()
        // Empty seenAt watermarks are seeded with the server time of the
        // first successful public poll.
        if (dto != null) {
            val serverTime = dto.serverTime
            // Seeding with server time makes everything from that first poll count as already
            // seen, because isAfter is strict.
            if (prefs.publicSeenAt().get().isEmpty()) {
                prefs.publicSeenAt().set(serverTime)
            }
            if (prefs.newsTabSeenAt().get().isEmpty()) {
                prefs.newsTabSeenAt().set(serverTime)
            }
        }
        // News dot: any NEWS item of the public poll strictly after the
        // News tab watermark; a failed poll keeps the previous value.
        val hasUnreadNews = dto?.results.orEmpty().any { item ->
            item.category == AlertCategory.NEWS.key &&
                AlertsLogic.isAfter(item.createdAt, prefs.newsTabSeenAt().get())
        }
        // Parses as (poll failed and previous dot set) or fresh unread news. On failure the fresh
        // part is always false, since the result list is empty.
        val newsDot = poll.isFailure && _state.value.newsDot || hasUnreadNews

        if (auth.isLoggedIn()) {
            // A failure here throws before the state is written, but the watermarks seeded above
            // stay set.
            val inbox = api.feed()
            _state.value = InboxSnapshot(
                items = inbox.results,
                unreadCount = inbox.unreadCount,
                onlyTeamUnread = AlertsLogic.onlyTeamUnread(inbox.results),
                lastReadAt = inbox.lastReadAt,
                nextBefore = inbox.nextBefore,
                isGuest = false,
                newsDot = newsDot,
                hasLoaded = true,
            )
            persist()
            return PollBatch(inbox.results, inbox.serverTime)
        }

        // Guests depend only on the public poll, so its failure is rethrown here and the state is
        // left untouched. The logged-in branch above never needs it.
        val publicFeed = poll.getOrThrow()
        val publicSeenAt = prefs.publicSeenAt().get()
        val items = publicFeed.results
            .filter { item ->
                when (item.category) {
                    // Only NEWS and TEAM reach guests, each gated by its local toggle. Every other
                    // category is dropped.
                    AlertCategory.NEWS.key -> prefs.guestNews().get()
                    AlertCategory.TEAM.key -> prefs.guestTeam().get()
                    else -> false
                }
            }.map { item ->
                item.copy(unread = AlertsLogic.isAfter(item.createdAt, publicSeenAt))
            }
        // For guests, the unread count is derived locally from the watermark rather than reported
        // by the server.
        _state.value = InboxSnapshot(
            items = items,
            unreadCount = items.count { it.unread },
            onlyTeamUnread = AlertsLogic.onlyTeamUnread(items),
            // An empty watermark becomes null.
            lastReadAt = publicSeenAt.takeIf { it.isNotEmpty() },
            nextBefore = null,
            isGuest = true,
            newsDot = newsDot,
            hasLoaded = true,
        )
        persist()
        return PollBatch(items, publicFeed.serverTime)
    }

    suspend fun loadPrefs(): AlertPrefs {
        if (!auth.isLoggedIn()) return guestPrefs()
        return api.prefs().toPrefs().also(::cachePrefs)
    }

    suspend fun updatePrefs(patch: AlertPrefsPatch): AlertPrefs {
        if (!auth.isLoggedIn()) {
            // Null patch fields leave the stored toggle unchanged.
            patch.news?.let { prefs.guestNews().set(it) }
            patch.team?.let { prefs.guestTeam().set(it) }
            return guestPrefs()
        }
        return api.patchPrefs(patch).toPrefs().also(::cachePrefs)
    }

    suspend fun markAllRead(): ReadUndo {
        val before = _state.value
        // Capture the pre-mutate projection so a failed write can roll back
        // exactly.
        val undo = ReadUndo(
            previousLastReadAt = before.lastReadAt,
            previousItems = before.items,
            previousUnread = before.unreadCount,
            wasGuest = before.isGuest,
        )
        // Real-clock watermark.
        val now = DateTimeFormatter.ISO_INSTANT.format(clock())

        // Optimistic update, persisted before the write so a restart also shows everything read.
        _state.value = before.copy(
            items = before.items.map { item -> if (item.unread) item.copy(unread = false) else item },
            unreadCount = 0,
            onlyTeamUnread = false,
        )
        persist()
        try {
            if (before.isGuest) {
                // Guest mode: store the watermark locally so the next
                // public refresh stops marking older items as unread.
                prefs.publicSeenAt().set(now)
            } else {
                api.markRead(now, false)
            }
        } catch (t: Throwable) {
            // Roll back so the local state doesn't permanently lie.
            _state.value = before
            persist()
            throw t
        }
        return undo
    }

    /**
     * Revert [markAllRead] using the captured pre-mutate snapshot. Restores
     * the items' read flags / unread count / onlyTeamUnread on the current
     * snapshot, and re-stamps the watermark (server `lastReadAt` or guest
     * `publicSeenAt`) so timestamp-based read state matches again.
     */
    suspend fun undoMarkAllRead(undo: ReadUndo) {
        // Copies onto the current snapshot, so paging cursor, news dot and guest flag stay as they
        // are now.
        _state.value = _state.value.copy(
            items = undo.previousItems,
            unreadCount = undo.previousUnread,
            onlyTeamUnread = AlertsLogic.onlyTeamUnread(undo.previousItems),
        )
        persist()
        // Branches on the mode captured at mark time, not on the current login state.
        if (undo.wasGuest) {
            // Guest read state is purely timestamp-based: mark-all stamped
            // publicSeenAt = now (items flip read relative to it), so undo
            // the mark-all by restoring the prior watermark. Blank means no
            // prior watermark — nothing had ever been seen.
            prefs.publicSeenAt().set(undo.previousLastReadAt ?: "")
        } else {
            // Logged-in read state is computed against server lastReadAt,
            // so re-stamp the prior watermark — null restores a fresh-account look.
            api.markRead(undo.previousLastReadAt ?: "1970-01-01T00:00:00Z", true)
        }
    }

    fun reset() {
        // Clears only the caches. Watermarks and guest toggles survive.
        prefs.cachedSnapshot().set("")
        prefs.cachedPrefs().set("")
        _state.value = InboxSnapshot()
    }

    /**
     * Encoding or write errors are swallowed, so the in-memory state stays authoritative.
     */
    fun persist() {
        runCatching { prefs.cachedSnapshot().set(json.encodeToString(_state.value)) }
    }

    private fun cachePrefs(value: AlertPrefs) {
        runCatching { prefs.cachedPrefs().set(json.encodeToString(value)) }
    }

    /**
     * Only the news and team slots come from stored toggles. The rest are fixed for guests.
     */
    private fun guestPrefs(): AlertPrefs = AlertPrefs(
        false,
        prefs.guestNews().get(),
        false,
        false,
        prefs.guestTeam().get(),
        "digest",
    )

    companion object {
        /** Process-wide shared instance. */
        val shared: AlertsRepository by lazy { AlertsRepository() }
    }
}
