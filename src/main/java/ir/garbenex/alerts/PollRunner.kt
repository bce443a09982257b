package ir.garbenex.alerts

import kotlinx.serialization.json.Json
import java.time.Instant
import java.util.LinkedHashMap

/**
 * One poll cycle: refresh the inbox, plan the notifications of what is new since the last cycle,
 * post them and remember what was posted (under "__APP_STATE_alerts_posted").
 */
class PollRunner(
    private val repository: AlertsRepository,
    private val notifier: AlertNotifier,
    private val prefs: AlertsPreferences,
    private val json: Json,
) {
    suspend fun run(): Outcome {
        val batch = repository.refresh().getOrElse { return Outcome.Failed(it) }
        val postedState = prefs.store.getString("__APP_STATE_" + "alerts_posted", "")
        val result = plan(batch, PostedStateCodec.decode(json, postedState.get()))
        notifier.post(result)
        postedState.set(json.encodeToString(PostedStateCodec.serializer, result.posted))
        return Outcome.Done
    }

    /**
     * Unread items younger than [NotificationPlanner.STALE_AFTER] whose signature differs from the
     * one posted under their tag; a changed digest updates its notification in place. New chapters
     * share a group, summed up when there are two or more.
     */
    fun plan(batch: PollBatch, posted: Map<String, String>): PlanResult {
        val now = runCatching { Instant.parse(batch.serverTime) }.getOrElse { Instant.now() }
        val nextPosted = LinkedHashMap(posted)
        val chapterTitles = LinkedHashMap<String, Set<String>>()
        val posts = batch.items.filter { item ->
            item.unread && NotificationPlanner.created(item).isAfter(now.minus(NotificationPlanner.STALE_AFTER)) &&
                posted["alert:" + item.id] != NotificationPlanner.signature(item)
        }.map { item ->
            val tag = "alert:" + item.id
            val chapter = item.category == AlertCategory.NEW_CHAPTER.key
            val deeplink = item.deeplink.ifBlank { "garbenex://alerts" }
            if (chapter) chapterTitles[tag] = setOfNotNull(item.manga?.title)
            nextPosted[tag] = NotificationPlanner.signature(item)
            PlannedNotification(
                tag = tag,
                notificationId = item.id.hashCode(),
                channelId = "alerts_" + item.category,
                title = item.titleFa,
                text = item.bodyFa,
                deeplink = deeplink,
                largeIconUrl = item.manga?.thumbnailSmallUrl ?: item.imageSmallUrl,
                bigPictureUrl = item.imageUrl,
                groupKey = if (chapter) "chapters" else null,
                isUpdate = tag in posted,
                actions = when (item.category) {
                    AlertCategory.NEW_CHAPTER.key -> listOf(
                        PlannedAction(NotificationActionKind.READ, deeplink),
                        PlannedAction(NotificationActionKind.LATER, null),
                    )
                    AlertCategory.VOTE.key -> listOf(PlannedAction(NotificationActionKind.VOTE, deeplink))
                    else -> emptyList()
                },
                mangaTitle = item.manga?.title,
                whenMillis = NotificationPlanner.created(item).toEpochMilli(),
            )
        }
        val titles = chapterTitles.values.flatten().distinct()
        return PlanResult(
            posts = posts,
            summary = if (chapterTitles.size >= 2) GroupSummary(chapterTitles.size, titles) else null,
            posted = NotificationPlanner.capped(nextPosted) as LinkedHashMap<String, String>,
            chapterTitles = chapterTitles,
        )
    }

    /** Result of a poll run: [Done] on success, [Failed] with the thrown error. */
    sealed interface Outcome {
        data object Done : Outcome

        /**
         * Holds a Throwable, so errors as well as exceptions can be reported.
         */
        data class Failed(
            val error: Throwable,
        ) : Outcome
    }
}
