@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.glance.text.TextKt
import cafe.adriel.voyager.navigator.Navigator
import com.mohamedrejeb.richeditor.model.HeadingStyle
import com.mohamedrejeb.richeditor.model.RichSpan
import com.mohamedrejeb.richeditor.model.RichSpanStyle
import com.mohamedrejeb.richeditor.paragraph.RichParagraph
import com.mohamedrejeb.richeditor.paragraph.type.ConfigurableListLevel
import com.mohamedrejeb.richeditor.paragraph.type.DefaultParagraph
import com.mohamedrejeb.richeditor.paragraph.type.OrderedList
import com.mohamedrejeb.richeditor.paragraph.type.ParagraphType
import com.mohamedrejeb.richeditor.paragraph.type.UnorderedList
import com.mohamedrejeb.richeditor.parser.markdown.RichTextStateMarkdownParser
import eu.kanade.presentation.more.settings.screen.about.AboutScreenLambda1
import eu.kanade.presentation.more.settings.screen.about.AboutScreenLambda11
import eu.kanade.presentation.more.settings.screen.about.AboutScreenLambda9
import eu.kanade.presentation.more.settings.screen.about.ComposableSingletonsAboutScreen
import ir.garbenex.deeplink.DeepLinkHandler
import ir.garbenex.news.ArticleBodyLambda4
import ir.garbenex.news.ArticleScreenLambda11
import ir.garbenex.news.ArticleScreenLambda13
import ir.garbenex.news.ArticleScreenLambda14
import ir.garbenex.news.ArticleScreenLambda2
import ir.garbenex.news.FeedPhase
import ir.garbenex.news.NewsCardType
import ir.garbenex.news.NewsRouting
import ir.garbenex.news.NewsTabContentLambda5
import ir.garbenex.news.NewsTabContentChipRowItems3
import ir.garbenex.news.NewsUiState
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.translation.FollowController
import ir.tapsell.sdk.tpslu
import java.time.Instant
import java.time.YearMonth
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.CoroutineScope
import mihon.feature.upcoming.UpcomingScreenContentLambda12
import mihon.feature.upcoming.UpcomingScreenSmallImplItems1
import mihon.feature.upcoming.UpcomingScreenSmallImplItems2
import mihon.feature.upcoming.UpcomingScreenSmallImplItems3
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNodeImpl
import org.intellij.markdown.flavours.gfm.GFMTokenTypes
import tachiyomi.data.CategoriesQueriesLambda3
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt

/**
 * Several lambdas sharing one class; [classId] selects the body that runs and
 * the meaning of the captured slots.
 */
class CommunityHomeLambda(
    val slot0: Any?,
    val slot1: Any?,
    val slot2: Any?,
    val slot3: Any?,
    val slot4: Any?,
    val slot5: Any?,
    val classId: Int,
) : (Any?) -> Any? {

    constructor(
        placeables: Array<Placeable>,
        list: List<*>,
        scope: MeasureScope,
        ref: Ref.IntRef,
        ref1: Ref.IntRef,
        policy: BoxMeasurePolicy,
    ) : this(list, placeables, scope, ref, ref1, policy, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val entries = slot0 as List<*>
                val state = slot1 as HomeState
                val instant = slot2 as Instant
                val style = slot3 as CommunityStyle
                val controller = slot4 as FollowController
                val actions = slot5 as HomeActions
                val content = arg as LazyListIntervalContent
                for (entry in entries as Iterable<HomeEntry>) {
                    val key = entry.section.name
                    val sectionLambda = CommunityHomeSectionLambda(entry, state, instant, style, controller, actions, 0)
                    `LazyItemScope$_CC`.`item$default`(content, key, ComposableLambdaImpl(1778228391, sectionLambda, true), 2)
                }
                `LazyItemScope$_CC`.`item$default`(content, "end-spacer", HomeLayoutKt.endSpacerItem, 2)
                return Unit
            }
            1 -> {
                val placeables = slot1 as Array<Placeable>
                val measurables = slot0 as List<*>
                val scope = slot2 as MeasureScope
                val boxWidth = slot3 as Ref.IntRef
                val boxHeight = slot4 as Ref.IntRef
                val policy = slot5 as BoxMeasurePolicy
                val placementScope = arg as PlacementScope
                var index = 0
                for (placeable in placeables) {
                    BoxKt.`_access$placeInBox`(
                        placementScope,
                        placeable,
                        measurables[index] as Measurable,
                        scope.layoutDirection,
                        boxWidth.element,
                        boxHeight.element,
                        policy.alignment,
                    )
                    index++
                }
                return Unit
            }
            2 -> {
                // Called when the markdown walker enters a node.
                val autolink = GFMTokenTypes.GFM_AUTOLINK
                val unorderedList = MarkdownTokenTypes.UNORDERED_LIST
                val openNodes = slot0 as ArrayList<ASTNodeImpl>
                val listLevel = slot1 as Ref.IntRef
                val paragraphs = slot2 as ArrayList<RichParagraph>
                val paragraphType = slot3 as Ref.ObjectRef<Any?>
                val markdown = slot4 as String
                val currentSpan = slot5 as Ref.ObjectRef<RichSpan?>
                val node = arg as ASTNodeImpl
                val parentNode = openNodes.lastOrNull()
                openNodes.add(node)
                val nodeType = node.type
                val listItem = MarkdownTokenTypes.LIST_ITEM
                if (nodeType == listItem) {
                    listLevel.element++
                }
                var spanStyle = RichTextStateMarkdownParser.markdownElementsSpanStyleEncodeMap[nodeType] as SpanStyle?
                val paragraphStyle = RichTextStateMarkdownParser.markdownElementsParagraphStyleEncodeMap[nodeType] as ParagraphStyle?
                if (RichTextStateMarkdownParser.markdownBlockElements.contains(nodeType)) {
                    val paragraph = paragraphs.last()
                    val orderedList = MarkdownTokenTypes.ORDERED_LIST
                    val inList = parentNode?.type == orderedList || parentNode?.type == unorderedList
                    if (paragraphType.element is DefaultParagraph || inList) {
                        val listType = (parentNode ?: node).type
                        paragraphType.element = if (listType == unorderedList) {
                            UnorderedList(1)
                        } else if (listType == orderedList) {
                            OrderedList(0, 1, 1)
                        } else {
                            DefaultParagraph()
                        }
                    }
                    if (nodeType == listItem) {
                        val nextParagraphType = (paragraphType.element as ParagraphType).getNextParagraphType()
                        paragraphType.element = nextParagraphType
                        if (nextParagraphType is ConfigurableListLevel) {
                            nextParagraphType.level = listLevel.element
                        }
                        val listNumberNode = node.children.firstOrNull { it.type == MarkdownTokenTypes.LIST_NUMBER }
                        // Leading digits of the list marker, e.g. "3" from "3."
                        val number = listNumberNode
                            ?.let { tpslu.getTextInNode(it, markdown) }
                            ?.toString()
                            ?.takeWhile { it.isDigit() }
                            ?.toIntOrNull()
                        if (number != null) {
                            paragraphType.element = OrderedList(number, listLevel.element, number)
                        }
                        paragraph.type = paragraphType.element as ParagraphType
                    }
                    if (paragraphStyle != null) {
                        paragraph.paragraphStyle = paragraph.paragraphStyle.merge(paragraphStyle)
                    }
                    if (HeadingStyle.markdownHeadingNodes.contains(nodeType)) {
                        paragraph.headingStyle = when (nodeType) {
                            MarkdownTokenTypes.ATX_1 -> HeadingStyle.H1
                            MarkdownTokenTypes.ATX_2 -> HeadingStyle.H2
                            MarkdownTokenTypes.ATX_3 -> HeadingStyle.H3
                            MarkdownTokenTypes.ATX_4 -> HeadingStyle.H4
                            MarkdownTokenTypes.ATX_5 -> HeadingStyle.H5
                            MarkdownTokenTypes.ATX_6 -> HeadingStyle.H6
                            else -> HeadingStyle.Normal
                        }
                    }
                    val span = RichSpan(paragraph = paragraph)
                    if (spanStyle == null) {
                        spanStyle = SpanStyle()
                    }
                    span.spanStyle = spanStyle
                    if (spanStyle != SpanStyle()) {
                        currentSpan.element = span
                        paragraph.children.add(span)
                    } else {
                        currentSpan.element = null
                    }
                } else if (nodeType != MarkdownTokenTypes.EOL) {
                    val isImage = node.parent?.type == MarkdownTokenTypes.IMAGE
                    val richSpanStyle: RichSpanStyle = if (nodeType == autolink) {
                        RichSpanStyle.Link(tpslu.getTextInNode(node, markdown).toString())
                    } else if (nodeType == MarkdownTokenTypes.INLINE_LINK) {
                        val destination = tpslu.findChildOfType(node, MarkdownTokenTypes.LINK_DESTINATION)
                            ?.let { tpslu.getTextInNode(it, markdown) }
                            ?.toString()
                            ?: ""
                        val linkText = tpslu.findChildOfType(node, MarkdownTokenTypes.LINK_TEXT)
                            ?.let { tpslu.getTextInNode(it, markdown) }
                            ?.toString()
                            ?.let { StringsKt.`removeSurrounding$1`(it) }
                            ?: ""
                        // Links of the form "trigger:<id>:<value>" become tokens.
                        var token: RichSpanStyle.Token? = null
                        if (destination.startsWith("trigger:")) {
                            val trigger = destination.removePrefix("trigger:")
                            val separator = trigger.indexOf(':')
                            if (separator > 0) {
                                val triggerId = trigger.substring(0, separator)
                                val triggerValue = trigger.substring(separator + 1)
                                if (triggerId.isNotEmpty() && triggerValue.isNotEmpty()) {
                                    token = RichSpanStyle.Token(triggerId, triggerValue, linkText)
                                }
                            }
                        }
                        token
                            ?: if (isImage) {
                                RichSpanStyle.Image(TextKt.getSp(0), TextKt.getSp(0), destination, null)
                            } else {
                                RichSpanStyle.Link(destination)
                            }
                    } else if (nodeType == MarkdownTokenTypes.CODE_SPAN) {
                        RichSpanStyle.Code()
                    } else {
                        RichSpanStyle.Default
                    }
                    if (paragraphs.isEmpty()) {
                        paragraphs.add(RichParagraph())
                    }
                    val paragraph = paragraphs.last()
                    val span = RichSpan(paragraph = paragraph)
                    val children = paragraph.children
                    span.spanStyle = spanStyle ?: SpanStyle()
                    span.richSpanStyle = richSpanStyle
                    val previousSpan = currentSpan.element
                    val parentSpan = previousSpan?.parent
                    // Drop an empty unstyled span left open before this one.
                    if (previousSpan?.fullSpanStyle == SpanStyle()) {
                        if (currentSpan.element?.fullStyle is RichSpanStyle.Default) {
                            val emptySpan = currentSpan.element
                            if (emptySpan != null && emptySpan.isEmpty()) {
                                if (parentSpan != null) {
                                    parentSpan.children.removeAt(parentSpan.children.lastIndex)
                                } else {
                                    children.removeAt(children.lastIndex)
                                }
                            }
                            currentSpan.element = null
                        }
                    }
                    val targetSpan = currentSpan.element ?: parentSpan
                    if (targetSpan != null) {
                        span.parent = targetSpan
                        targetSpan.children.add(span)
                        currentSpan.element = span
                    } else {
                        children.add(span)
                        currentSpan.element = span
                    }
                    val previousNode = openNodes.getOrNull(openNodes.lastIndex - 1)
                    if (previousNode?.type != GFMTokenTypes.INLINE_MATH && nodeType == GFMTokenTypes.DOLLAR) {
                        span.text = "\$".repeat(node.endOffset - node.startOffset)
                    }
                }
                if (nodeType == autolink ||
                    nodeType == MarkdownTokenTypes.CODE_LINE ||
                    nodeType == MarkdownTokenTypes.CODE_FENCE_CONTENT
                ) {
                    RichTextStateMarkdownParser.`encode$onText`(
                        paragraphs,
                        currentSpan,
                        openNodes,
                        tpslu.getTextInNode(node, markdown).toString(),
                    )
                }
                return Unit
            }
            3 -> {
                // Called when the markdown walker leaves a node.
                val unorderedList = MarkdownTokenTypes.UNORDERED_LIST
                val openNodes = slot0 as ArrayList<ASTNodeImpl>
                val listLevel = slot1 as Ref.IntRef
                val currentSpan = slot2 as Ref.ObjectRef<RichSpan?>
                val paragraphs = slot3 as ArrayList<RichParagraph>
                val paragraphIndexes = slot4 as Ref.ObjectRef<List<Int>>
                val paragraphType = slot5 as Ref.ObjectRef<Any?>
                val node = arg as ASTNodeImpl
                openNodes.removeLastOrNull()
                val nodeType = node.type
                val listItem = MarkdownTokenTypes.LIST_ITEM
                if (nodeType == listItem) {
                    listLevel.element--
                }
                val closingSpan = currentSpan.element
                if (closingSpan != null && closingSpan.isEmpty()) {
                    if (closingSpan.parent != null) {
                        closingSpan.parent?.children?.remove(closingSpan)
                    } else {
                        closingSpan.paragraph?.children?.remove(closingSpan)
                    }
                }
                // A textless span with a single child takes over that child.
                val lastSpan = currentSpan.element
                if (lastSpan != null && lastSpan.text.isEmpty() && lastSpan.children.size == 1) {
                    val onlyChild = lastSpan.children.firstOrNull()
                    if (onlyChild != null) {
                        lastSpan.text = onlyChild.text
                        lastSpan.spanStyle = lastSpan.spanStyle?.merge(onlyChild.spanStyle) ?: onlyChild.spanStyle
                        lastSpan.richSpanStyle = onlyChild.richSpanStyle
                        lastSpan.children.clear()
                        lastSpan.children.addAll(onlyChild.children)
                    }
                }
                if (nodeType == MarkdownTokenTypes.EOL) {
                    val lastParagraph = paragraphs.lastOrNull()
                    val previousParagraph = paragraphs.getOrNull(paragraphs.lastIndex - 1)
                    val lastIndex = paragraphIndexes.element.lastOrNull()
                    val previousIndex = paragraphIndexes.element.getOrNull(paragraphIndexes.element.lastIndex - 1)
                    if ((lastParagraph != null && !lastParagraph.isEmpty()) ||
                        (previousParagraph != null && !previousParagraph.isEmpty()) ||
                        lastIndex == paragraphs.lastIndex ||
                        previousIndex == paragraphs.lastIndex - 1
                    ) {
                        paragraphs.add(RichParagraph())
                    }
                    currentSpan.element = null
                }
                val parentNode = openNodes.lastOrNull()
                val orderedList = MarkdownTokenTypes.ORDERED_LIST
                val closesList = nodeType == orderedList || nodeType == unorderedList
                val parentType = parentNode?.type
                val insideList = parentNode != null &&
                    (parentType == orderedList || parentType == unorderedList || parentType == listItem)
                if (closesList && !insideList) {
                    paragraphType.element = DefaultParagraph()
                }
                currentSpan.element = currentSpan.element?.parent
                return Unit
            }
            4 -> {
                val context = slot0 as Context
                val scope = slot1 as CoroutineScope
                val state = slot2 as MutableState<*>
                val state1 = slot3 as MutableState<*>
                val state2 = slot4 as MutableState<*>
                val navigator = slot5 as Navigator
                val content = arg as LazyListIntervalContent
                `LazyItemScope$_CC`.`item$default`(content, null, ComposableSingletonsAboutScreen.headerItem, 3)
                val contextItem = AboutScreenLambda1(context, 2)
                `LazyItemScope$_CC`.`item$default`(content, null, ComposableLambdaImpl(-268628950, contextItem, true), 3)
                val stateItem = AboutScreenLambda9(context, state, state1, scope)
                `LazyItemScope$_CC`.`item$default`(content, null, ComposableLambdaImpl(1727265414, stateItem, true), 3)
                val state2Item = AboutScreenLambda1(state2, 1)
                `LazyItemScope$_CC`.`item$default`(content, null, ComposableLambdaImpl(1384227823, state2Item, true), 3)
                val navigatorItem = AboutScreenLambda11(navigator, 0)
                `LazyItemScope$_CC`.`item$default`(content, null, ComposableLambdaImpl(683202889, navigatorItem, true), 3)
                return Unit
            }
            5 -> {
                val phase = slot0 as FeedPhase
                val state = slot1 as NewsUiState
                val onChipSelected = slot2 as Function1<*, *>
                val onRetry = slot3 as Function0<*>
                val onArticleClick = slot4 as Function1<*, *>
                val onLoadMore = slot5 as Function0<*>
                val content = arg as LazyListIntervalContent
                if (phase == FeedPhase.OFFLINE) {
                    `LazyItemScope$_CC`.`item$default`(content, "offline", NewsRouting.offlineBannerItem, 2)
                }
                if (phase == FeedPhase.LOADING || phase == FeedPhase.CONTENT || phase == FeedPhase.EMPTY) {
                    val chipsItem = ArticleScreenLambda14(5, state, onChipSelected)
                    `LazyItemScope$_CC`.`item$default`(content, "chips", ComposableLambdaImpl(-1920132295, chipsItem, true), 2)
                }
                when (phase) {
                    FeedPhase.LOADING -> {
                        `LazyItemScope$_CC`.`item$default`(content, "sk-featured", NewsRouting.featuredSkeletonItem, 2)
                        `LazyItemScope$_CC`.`items$default`(content, 3, HomeStateKeyLambda(8), NewsRouting.skeletonListItem, 4)
                    }
                    FeedPhase.ERROR -> {
                        val errorItem = NewsTabContentLambda5(onRetry, 0)
                        `LazyItemScope$_CC`.`item$default`(content, "error", ComposableLambdaImpl(-1228723320, errorItem, true), 2)
                    }
                    FeedPhase.EMPTY -> {
                        val emptyItem = ArticleBodyLambda4(state, 12, onChipSelected, onRetry)
                        `LazyItemScope$_CC`.`item$default`(content, "empty", ComposableLambdaImpl(-1364750617, emptyItem, true), 2)
                    }
                    FeedPhase.OFFLINE -> {
                        val items = state.items
                        val keyLambda = HomeStateKeyLambda(9)
                        val size = items.size
                        val keys = `Latch$await$2$2`(17, keyLambda, items)
                        val contentTypes = NewsTabContentChipRowItems3(items, 11)
                        val itemContent = HomeFreshRailItemContent(5, items, onArticleClick)
                        content.items(size, keys, contentTypes, ComposableLambdaImpl(802480018, itemContent, true))
                    }
                    FeedPhase.CONTENT -> {
                        // The first article is featured when it is a news card.
                        var featured = state.items.firstOrNull() as ArticleDto?
                        if (featured != null) {
                            if (NewsRouting.getNewsFormat(featured).cardType != NewsCardType.NEWS) {
                                featured = null
                            }
                        }
                        if (featured != null) {
                            val key = featured.id
                            val featuredItem = ArticleScreenLambda14(6, featured, onArticleClick)
                            `LazyItemScope$_CC`.`item$default`(content, key, ComposableLambdaImpl(-189753984, featuredItem, true), 2)
                        }
                        var items = state.items
                        if (featured != null) {
                            items = items.drop(1)
                        }
                        val keyLambda = HomeStateKeyLambda(10)
                        val size = items.size
                        val keys = `Latch$await$2$2`(18, keyLambda, items)
                        val contentTypes = NewsTabContentChipRowItems3(items, 12)
                        val itemContent = HomeFreshRailItemContent(6, items, onArticleClick)
                        content.items(size, keys, contentTypes, ComposableLambdaImpl(802480018, itemContent, true))
                        if (state.hasMore) {
                            val moreItem = ArticleScreenLambda14(4, state, onLoadMore)
                            `LazyItemScope$_CC`.`item$default`(content, "more", ComposableLambdaImpl(-56798601, moreItem, true), 2)
                        }
                    }
                }
                return Unit
            }
            6 -> {
                val blocks = slot0 as List<*>
                val article = slot1 as ArticleDto
                val headEntries = slot2 as List<*>
                val context = slot3 as Context
                val navigator = slot4 as Navigator
                val deepLinkHandler = slot5 as DeepLinkHandler
                val content = arg as LazyListIntervalContent
                val headItem = ArticleScreenLambda11(article, headEntries, 1)
                `LazyItemScope$_CC`.`item$default`(content, "head", ComposableLambdaImpl(-523587560, headItem, true), 2)
                NewsRouting.articleBlockItems(content, blocks, ArticleScreenLambda2(context, navigator, deepLinkHandler, 1))
                val ctaItem = ArticleScreenLambda13(article, 1)
                `LazyItemScope$_CC`.`item$default`(content, "cta", ComposableLambdaImpl(-50059455, ctaItem, true), 2)
                return Unit
            }
            else -> {
                val entries = slot0 as ImmutableList<*>
                val month = slot1 as YearMonth
                val events = slot2 as PersistentMap<*, *>
                val onDayClick = slot3 as Function1<*, *>
                val onMonthChange = slot4 as Function1<*, *>
                val onItemClick = slot5 as Function1<*, *>
                val content = arg as LazyListIntervalContent
                val calendarItem = UpcomingScreenContentLambda12(month, events, onDayClick, onMonthChange, 1)
                `LazyItemScope$_CC`.`item$default`(content, "upcoming-calendar", ComposableLambdaImpl(1727786005, calendarItem, true), 2)
                val keyLambda = CategoriesQueriesLambda3(2)
                val contentTypeLambda = CategoriesQueriesLambda3(3)
                val size = entries.size
                val keys = UpcomingScreenSmallImplItems1(keyLambda, entries)
                val contentTypes = UpcomingScreenSmallImplItems2(contentTypeLambda, entries)
                val itemContent = UpcomingScreenSmallImplItems3(entries, onItemClick)
                content.items(size, keys, contentTypes, ComposableLambdaImpl(802480018, itemContent, true))
                return Unit
            }
        }
    }
}
