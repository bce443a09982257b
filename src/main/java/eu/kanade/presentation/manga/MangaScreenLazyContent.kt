/*
 * Fills a lazy list with the manga screen's rows in a fixed order: info box, action row, an
 * optional translation status row, resume nudge, description with tags, chapter header, one
 * container holding the chapter rows, and a bottom spacer. Each row's content is built from the
 * constructor's state and callbacks and wrapped in a ComposableLambdaImpl before it is registered
 * with item. Only the translation status row is conditional.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package eu.kanade.presentation.manga

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.`AlertDialogKt$$ExternalSyntheticLambda14`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda0`
import eu.kanade.tachiyomi.ui.manga.ChapterList
import eu.kanade.tachiyomi.ui.manga.MangaScreenModel
import ir.garbenex.home.`CommunityHomeKt$$ExternalSyntheticLambda2`
import ir.garbenex.news.`ArticleBodyKt$$ExternalSyntheticLambda4`
import ir.garbenex.source.backend.AccessConfigDto
import ir.garbenex.translation.DetailStatus
import ir.garbenex.ui.manga.`ComposableSingletons$NdChapterRowKt`
import ir.garbenex.ui.manga.`NdChapterRowKt$$ExternalSyntheticLambda7`
import java.time.Instant
import java.time.ZoneId

class MangaScreenLazyContent(
    private val translationStatus: DetailStatus?,
    private val success: MangaScreenModel.State.Success,
    private val allItems: List<ChapterList>,
    private val showAll: Boolean,
    private val chapterMap: Map<*, *>,
    private val chapters: List<ChapterList.Item>,
    private val onResumeNudge: Function1<*, *>,
    private val onChapterClick: Function2<*, *, *>,
    private val onChapterLongClick: Function3<*, *, *, *>,
    private val onSelectAll: () -> Unit,
    private val headerAlpha: Float?,
    private val headerHeight: Float,
    private val onHeaderClick: () -> Unit,
    private val onFavoriteClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val description: String?,
    private val onTagClick: (String) -> Unit,
    private val isRefreshing: Boolean,
    private val onChapterHeaderClick: () -> Unit,
    private val onMenuAction: (ChapterList) -> Unit,
    private val config: AccessConfigDto,
) : Function1<LazyListIntervalContent, Unit> {
    override fun invoke(lazyListScope: LazyListIntervalContent) {
        val infoBoxItem = MangaScreenItem.INFO_BOX
        val infoBox = `MangaScreenKt$$ExternalSyntheticLambda41`(
            success,
            chapters,
            headerAlpha,
            headerHeight,
            onHeaderClick,
        )
        // Key and content type are both the MangaScreenItem constant. Keys must stay unique across
        // every item added in this builder, because the lazy list tells items apart by key.
        lazyListScope.item(
            key = infoBoxItem,
            contentType = infoBoxItem,
            content = ComposableLambdaImpl(583933917, infoBox, true),
        )
        val actionRowItem = MangaScreenItem.ACTION_ROW
        val actionRow = `CommunityHomeKt$$ExternalSyntheticLambda2`(
            success,
            onFavoriteClick,
            onShareClick,
            onChapterClick,
            chapters,
            onSelectAll,
            1,
        )
        lazyListScope.item(
            key = actionRowItem,
            contentType = actionRowItem,
            content = ComposableLambdaImpl(118722566, actionRow, true),
        )
        val string = translationStatus
        // The translation status row is added only when translationStatus is non-null. Without it
        // the list has one item fewer, and the other keys are unaffected.
        if (string != null) {
            val translationStatusRow = `ArticleBodyKt$$ExternalSyntheticLambda4`(
                string,
                8,
                success,
                onShareClick,
            )
            lazyListScope.item(
                key = "garbenex-translation-status",
                contentType = "garbenex-translation-status",
                content = ComposableLambdaImpl(-970352542, translationStatusRow, true),
            )
        }
        val resumeNudge = `AlertDialogKt$$ExternalSyntheticLambda14`(18, success, onResumeNudge)
        // This item is added on every call, unlike the translation status row.
        lazyListScope.item(
            key = "garbenex-resume-nudge",
            contentType = "garbenex-resume-nudge",
            content = ComposableLambdaImpl(1704284069, resumeNudge, true),
        )
        val descriptionItem = MangaScreenItem.DESCRIPTION_WITH_TAG
        val descriptionRow = `ArticleBodyKt$$ExternalSyntheticLambda4`(description, success, onTagClick, 9)
        lazyListScope.item(
            key = descriptionItem,
            contentType = descriptionItem,
            content = ComposableLambdaImpl(-1005121724, descriptionRow, true),
        )
        val chapterHeaderItem = MangaScreenItem.CHAPTER_HEADER
        val chapterHeader = `MangaScreenKt$$ExternalSyntheticLambda46`(
            chapters,
            isRefreshing,
            onChapterHeaderClick,
            0,
        )
        lazyListScope.item(
            key = chapterHeaderItem,
            contentType = chapterHeaderItem,
            content = ComposableLambdaImpl(580439779, chapterHeader, true),
        )
        val isPremium = success.isPremium
        // Derived from chapters, not allItems. It is true when at least one item is selected, and
        // an empty chapters list gives false.
        val isAnySelected = chapters.any { item -> item.selected }
        val menuAction = `AnimatedImageDecoder$$ExternalSyntheticLambda0`(
            19,
            onMenuAction,
            config,
        )
        // Keeps only ChapterList.Item entries and drops any other ChapterList kind. For example,
        // three entries of which two are items pass two items to the container.
        val chapterItems = allItems.filterIsInstance<ChapterList.Item>()
        // Read once per builder call and shared by every chapter row, so all rows see the same
        // instant and the device's default zone until the list is built again.
        val now = Instant.now()
        val zoneId = ZoneId.systemDefault()
        val chapterContainer = `NdChapterRowKt$$ExternalSyntheticLambda7`(
            chapterItems,
            now,
            zoneId,
            onChapterClick,
            isPremium,
            onSelectAll,
            onChapterLongClick,
            menuAction,
            isAnySelected,
            onResumeNudge,
            showAll,
            chapterMap,
        )
        // All chapter rows live in this one item rather than one item per chapter. Unlike the
        // earlier rows, its content type differs from its key.
        lazyListScope.item(
            key = "nd-chap-all-card",
            contentType = "nd-chap-container",
            content = ComposableLambdaImpl(1359784539, chapterContainer, true),
        )
        // The spacer uses a shared singleton content lambda, so it captures nothing from this
        // builder.
        lazyListScope.item(
            key = "nd-bottom-spacer",
            contentType = "nd-chap-bottom-spacer",
            content = `ComposableSingletons$NdChapterRowKt`.`_lambda$_1221058798`,
        )
    }
}
