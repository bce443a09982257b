/*
 * Uses one two-argument function object to serve twelve numbered bodies plus a fallback, chosen by
 * classId. The bodies include composable content for a featured trailer card, an error message, an
 * animated section and a profile settings list; calls into other composables with the captured
 * value and flag; a slider stop-indicator draw step; and a coroutine-context fold step. The
 * captured value, flag and classId are fixed at construction. invoke casts captured, first and
 * second to the types the chosen branch expects, so a classId paired with the wrong captured type
 * throws ClassCastException. The file-level Suppress lets the code reference library members that
 * Kotlin would otherwise reject as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.`LazyItemScope$_CC`
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.icons.outlined.EditKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.internal.Icons
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$_CC`
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.glance.text.TextKt

import coil3.network.ConnectivityCheckerKt
import coil3.size.`ViewSizeResolver$_CC`

import eu.kanade.presentation.library.LibrarySettingsDialogKt
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel

import ir.garbenex.home.CommunityCardKtExternalSyntheticLambda9
import ir.garbenex.source.backend.ArticleDto
import ir.garbenex.translation.LibraryTranslationKt
import ir.garbenex.ui.design.GarbenexShapes
import ir.garbenex.ui.design.GarbenexTokens
import ir.garbenex.ui.home.ForYouRowsKt
import ir.garbenex.ui.profile.ProfileActions
import ir.garbenex.ui.profile.ProfileModel
import ir.garbenex.ui.profile.ProfileScreenKt

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CopyableThreadContextElement

import org.koin.core.instance.NoClass

import tachiyomi.presentation.core.i18n.LocalizeKt

/**
 * Shared two-argument lambda; [classId] selects which body runs with the captured value and flag.
 */
class NewsFeedCardsKtExternalSyntheticLambda6(
    @JvmField val captured: Any?,
    @JvmField val flag: Boolean,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    // The third argument is not used; the last one selects the body.
    constructor(captured: Any?, flag: Boolean, ignored: Int, classId: Int) : this(captured, flag, classId)

    /**
     * Same as the primary constructor with flag and captured swapped in the argument list. Nothing
     * is checked or changed, so classId alone still picks the body.
     */
    constructor(flag: Boolean, captured: Any?, classId: Int) : this(captured, flag, classId)

    // The third argument is not used; the last one selects the body.
    constructor(flag: Boolean, captured: Any?, ignored: Int, classId: Int) : this(captured, flag, classId)

    /**
     * first is a composer, a DrawScope or a CoroutineContext, depending on the branch. second is
     * the changed bits, an Offset or a context element. Branches that never read second accept any
     * value there, including null. All branches return Unit except the fallback, which returns the
     * combined CoroutineContext.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any classId outside 0 through 11, including negative values, reaches the
        // coroutine-context fold branch at the end instead of failing.
        return when (classId) {
            0 -> {
                // The featured trailer card is built from the captured ArticleDto. This branch
                // needs second to be an Int and first a GapComposer.
                val dto = captured as ArticleDto
                val changed = second as Int
                val composer = first as GapComposer
                // Branches 0, 4, 5 and 9 all use this skip check. (changed and 3) != 2 is passed
                // as the first argument and the low bit as the second. For changed = 2 the first
                // argument is false, so the composer may skip, and skipToGroupEnd keeps the
                // earlier output. For changed = 0 or 3 it is true and the card is emitted again.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Outer column of the featured trailer card
                    val top = Arrangement.Top
                    val start = Alignment.Companion.Start
                    // The column policy uses top arrangement and start alignment. The same top and
                    // start values are reused for the text column under the image.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    // The key hash, current locals and materialized modifier are read before the
                    // node starts, then written into it right after it is created or reused. The
                    // other three nodes in this card repeat the same sequence.
                    val columnKey = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val companion = Modifier.Companion
                    val columnModifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Each startReusableNode in this card is matched by a later
                    // composer.end(true). They close in this order: the play button node, the hero
                    // box, the text column, then this outer column. Adding or removing a child
                    // node needs a matching end call, or the node nesting goes out of step.
                    composer.startReusableNode()
                    // When inserting, a new UI node is built with the constructor. Otherwise the
                    // existing node is reused, and the set_impl calls below only re-apply values
                    // that changed.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // init_impl applies the key hash only when the node is first inserted. The
                    // set_impl calls also update a reused node whose value differs.
                    Updater.init_impl(composer, columnKey, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer, columnModifier, setModifier)

                    // Hero image box
                    val heroModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 184.0f)
                    val topStart = Alignment.Companion.TopStart
                    // The hero box is full width and 184 dp tall and stacks its children from the
                    // top start corner. false means the box does not pass minimum constraints on
                    // to its children.
                    val heroPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val heroKey = composer.compositeKeyHashCode.hashCode()
                    val heroLocals = composer.currentCompositionLocalScope()
                    val heroMaterialized = AbsoluteAlignment.materializeModifier(composer, heroModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, heroPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, heroLocals, setLocals)
                    // Receives the same key-hash setter and deactivation assertion that the outer
                    // column applies through init_impl and reconcile_impl.
                    `ViewSizeResolver$_CC`.m(heroKey, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, heroMaterialized, setModifier)
                    val heroImage = heroImage(dto)
                    // The image fills the whole hero box and is emitted first, so the play button
                    // and pill emitted later are drawn over it. flag is handed to ArticleImage
                    // unchanged.
                    NewsComponentsKt.ArticleImage(48, 0, composer, SizeKt.FillWholeMaxSize, heroImage, flag)

                    // Round play button in the middle of the image
                    val boxScope = BoxScopeInstance.INSTANCE
                    val center = Alignment.Companion.Center
                    // The play button is 48 dp, centered in the hero box through BoxScope.align.
                    // It is clipped to a circle before the scrim background is applied, so the
                    // fill stays round. It is then ringed with a 3 dp white border at 22 percent
                    // alpha.
                    val playModifier = SizeKt.size_3ABfNKs(boxScope.align(companion, center), 48.0f)
                    val circle = RoundedCornerShapeKt.CircleShape
                    val playBackground = ImageKt.background_bw27NRU(
                        BlurKt.clip(playModifier, circle),
                        GarbenexTokens.Scrim,
                        ColorKt.RectangleShape,
                    )
                    val white = Color.White
                    val playBorder = ImageKt.border_xT4_qwU(
                        playBackground,
                        3.0f,
                        Color.`copy_wmQWz5c$default`(white, 0.22f),
                        circle,
                    )
                    // The button box centers its only child, a 28 dp white play icon whose content
                    // description comes from news_play_trailer.
                    val playPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                    val playKey = composer.compositeKeyHashCode.hashCode()
                    val playLocals = composer.currentCompositionLocalScope()
                    val playMaterialized = AbsoluteAlignment.materializeModifier(composer, playBorder)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, playPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, playLocals, setLocals)
                    `ViewSizeResolver$_CC`.m(playKey, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, playMaterialized, setModifier)
                    IconKt.Icon_ww6aTOc(
                        NoClass.getPlayArrow(),
                        LocalizeKt.stringResource(composer, R.string.news_play_trailer),
                        SizeKt.size_3ABfNKs(companion, 28.0f),
                        white,
                        composer,
                        3456,
                        0,
                    )
                    // Closes the play button node, so the pill that follows is a direct child of
                    // the hero box and not of the button.
                    composer.end(true)
                    // The trailer pill is aligned to the top start corner of the image with 10 dp
                    // padding on every side.
                    NewsFeedCardsKt.FormatPill(
                        NewsFormat.TRAILER,
                        OffsetKt.padding_3ABfNKs(boxScope.align(companion, topStart), 10.0f),
                        GarbenexShapes.Pill,
                        composer,
                        6,
                        0,
                    )
                    // Closes the hero box, so the text column becomes the second child of the
                    // outer column, stacked under the 184 dp image.
                    composer.end(true)

                    // Title and meta line below the image
                    val textModifier = OffsetKt.padding_qDBjuR0(companion, 14.0f, 12.0f, 14.0f, 14.0f)
                    val textPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val textKey = composer.compositeKeyHashCode.hashCode()
                    val textLocals = composer.currentCompositionLocalScope()
                    val textMaterialized = AbsoluteAlignment.materializeModifier(composer, textModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, textPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, textLocals, setLocals)
                    `ViewSizeResolver$_CC`.m(textKey, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, textMaterialized, setModifier)
                    // The title goes through isolateLatinRuns before display. It is set at 15 sp
                    // with a 24 sp line height and extra-bold weight.
                    val title = isolateLatinRuns(dto.title)
                    val fontSize = TextKt.getSp(15)
                    val lineHeight = TextKt.getSp(24)
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        title, null, 0L, fontSize, null, FontWeight.ExtraBold,
                        null, 0L, null, lineHeight, 2, false, 2, 0, null, null, composer, 1597440, 25008, 239534,
                    )
                    // The meta line comes from the article for the NEWS_FEATURED variant. Top-only
                    // padding of 2 dp separates it from the title.
                    NewsComponentsKt.MetaText_a5Y__hM(
                        NewsLogic.`metaLine$default`(dto, MetaVariant.NEWS_FEATURED),
                        OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 2.0f, 0.0f, 0.0f, 13),
                        0L,
                        composer,
                        48,
                        4,
                    )
                    // These two ends close the text column and then the outer column, returning
                    // the composer to the depth it had before the first startReusableNode.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Skipping leaves the earlier card in place and touches none of the nodes
                    // above.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // This branch ignores second and passes updateChangedFlags(1) as a fixed changed
                // value to the called composable. Branches 3, 6, 7, 8, 10 and 11 follow the same
                // pattern, each with its own constant.
                val manager = captured as TextFieldSelectionManager
                val composer = first as Composer
                BasicTextKt.SelectionToolbarAndHandles(manager, flag, composer, Updater.updateChangedFlags(1))
                Unit
            }
            2 -> {
                val colors = captured as SliderColors
                val scope = first as DrawScope
                val offset = second as Offset
                // flag goes in as the first argument of trackColor and true as the second. The
                // circle is centered at the given offset with a radius of half of
                // TrackStopIndicatorSize converted to pixels. For example, if that size converts
                // to 8 px, the radius is 4 px.
                val trackColor = colors.`trackColor_WaAFU9c$material3`(flag, true)
                val stopSize = SliderDefaults.TrackStopIndicatorSize
                // packedValue passes the offset to drawCircle as its packed Long, the form the
                // center parameter takes.
                val center = offset.packedValue
                `Modifier$_CC`.`drawCircle_VaOC9Bg$default`(
                    scope,
                    trackColor,
                    scope.toPx_0680j_4(stopSize) / 2.0f,
                    center,
                    0.0f,
                    null,
                    120,
                )
                Unit
            }
            3 -> {
                val content = captured as Function2<*, *, *>
                val composer = first as Composer
                Icons.Filled.PredictiveBackHandler(flag, content, composer, Updater.updateChangedFlags(1))
                Unit
            }
            4 -> {
                val state: State<*> = captured as MutableState<*>
                val changed = second as Int
                val composer = first as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The message is error_category_exists only when the state holds true and flag
                    // is also true. State true with flag false, or state false, shows
                    // information_required_plain. state.value must hold a Boolean or the cast
                    // throws.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(
                        LocalizeKt.stringResource(
                            composer,
                            if ((state.value as Boolean) && flag) {
                                R.string.error_category_exists
                            } else {
                                R.string.information_required_plain
                            },
                        ),
                        null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val insets = captured as WindowInsets
                val changed = second as Int
                val composer = first as GapComposer
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The section expands vertically when flag becomes true and shrinks when it
                    // becomes false. Both transitions keep their default alignment and animation
                    // arguments.
                    val enterTransition = EnterExitTransitionKt.`expandVertically$default`(null, null, 15)
                    val exitTransition = EnterExitTransitionKt.`shrinkVertically$default`(null, null, 15)
                    // rememberComposableLambda keeps one content lambda under this key across
                    // recompositions, so AnimatedVisibility gets a stable content instance. Its
                    // body is the CommunityCard lambda built with the captured insets.
                    val content = Expect_jvmKt.rememberComposableLambda(
                        -1842765361,
                        CommunityCardKtExternalSyntheticLambda9(insets, 11),
                        composer,
                    )
                    CrossfadeKt.AnimatedVisibility(flag, null, enterTransition, exitTransition, null, content, composer, 200064, 18)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val screenModel = captured as LibrarySettingsScreenModel
                val composer = first as Composer
                LibrarySettingsDialogKt.GroupPage(screenModel, flag, composer, Updater.updateChangedFlags(71))
                Unit
            }
            7 -> {
                val onSelect = captured as Function1<*, *>
                val composer = first as Composer
                LibraryTranslationKt.LibraryTranslationChips(flag, onSelect, composer, Updater.updateChangedFlags(49))
                Unit
            }
            8 -> {
                val rows = captured as List<*>
                val composer = first as Composer
                ForYouRowsKt.ForYouHeader(flag, rows, composer, Updater.updateChangedFlags(1))
                Unit
            }
            9 -> {
                val actions = captured as ProfileActions
                val changed = second as Int
                val composer = first as GapComposer
                // The settings list shows feedback, help, about, privacy and, only when flag is
                // true, logout. Each row calls the matching callback from the captured
                // ProfileActions.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Icons are built once and cached
                    var feedbackIcon = ConnectivityCheckerKt._feedback
                    // The vector is built on first use and stored in a static field. Later
                    // compositions, and any other reader of _feedback, reuse that same ImageVector
                    // instead of rebuilding the path.
                    if (feedbackIcon == null) {
                        // Default size and viewport are both 24 by 24, so path coordinates map
                        // one-to-one onto dp.
                        val builder = ImageVector.Builder(
                            "Filled.Feedback", 24.0f, 24.0f,
                            24.0f, 24.0f, 0L, 0, false, 96,
                        )
                        val fill = SolidColor(Color.Black)
                        val path = `LazyItemScope$_CC`.`m$1`(20.0f, 2.0f, 4.0f, 2.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(2.0f, 22.0f)
                        path.lineToRelative(4.0f, -4.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(22.0f, 4.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        // Each close() ends a subpath and the next moveTo starts a separate one.
                        // All subpaths go into a single filled path when the nodes are added.
                        path.close()
                        path.moveTo(13.0f, 14.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(13.0f, 10.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.lineTo(11.0f, 6.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(4.0f)
                        path.close()
                        // Adds the collected path nodes with a solid black fill at full alpha,
                        // then builds the vector once.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, path._nodes, 0, fill, null, 1.0f, 0, 2, 14336)
                        feedbackIcon = builder.build()
                        ConnectivityCheckerKt._feedback = feedbackIcon
                    }
                    ProfileScreenKt.SettingRow(
                        feedbackIcon,
                        LocalizeKt.stringResource(composer, R.string.feedback_profile_row),
                        null, false, actions.onFeedback, composer, 0, 12,
                    )
                    ProfileScreenKt.SettingRow(
                        NoClass.getHelpOutline(),
                        LocalizeKt.stringResource(composer, R.string.garbenex_profile_help),
                        null, false, actions.onHelp, composer, 0, 12,
                    )
                    // Only the about row passes a subtitle string. The other rows pass null in
                    // that position.
                    ProfileScreenKt.SettingRow(
                        EditKt.getInfo(),
                        LocalizeKt.stringResource(composer, R.string.garbenex_profile_about),
                        LocalizeKt.stringResource(composer, R.string.garbenex_profile_beta_version),
                        false, actions.onAbout, composer, 0, 8,
                    )
                    // Uses the same build-once cache as the feedback icon, stored in
                    // ChangeList._policy.
                    var policyIcon = ChangeList._policy
                    if (policyIcon == null) {
                        val builder = ImageVector.Builder(
                            "Outlined.Policy", 24.0f, 24.0f,
                            24.0f, 24.0f, 0L, 0, false, 96,
                        )
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(12.0f, 1.0f)
                        path.lineTo(3.0f, 5.0f)
                        path.verticalLineToRelative(6.0f)
                        path.curveToRelative(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                        path.curveToRelative(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                        path.verticalLineTo(5.0f)
                        path.lineTo(12.0f, 1.0f)
                        path.close()
                        path.moveTo(19.0f, 11.0f)
                        path.curveToRelative(0.0f, 1.85f, -0.51f, 3.65f, -1.38f, 5.21f)
                        path.lineToRelative(-1.45f, -1.45f)
                        path.curveToRelative(1.29f, -1.94f, 1.07f, -4.58f, -0.64f, -6.29f)
                        path.curveToRelative(-1.95f, -1.95f, -5.12f, -1.95f, -7.07f, 0.0f)
                        path.curveToRelative(-1.95f, 1.95f, -1.95f, 5.12f, 0.0f, 7.07f)
                        path.curveToRelative(1.71f, 1.71f, 4.35f, 1.92f, 6.29f, 0.64f)
                        path.lineToRelative(1.72f, 1.72f)
                        path.curveToRelative(-1.19f, 1.42f, -2.73f, 2.51f, -4.47f, 3.04f)
                        path.curveTo(7.98f, 19.69f, 5.0f, 15.52f, 5.0f, 11.0f)
                        path.verticalLineTo(6.3f)
                        path.lineToRelative(7.0f, -3.11f)
                        path.lineToRelative(7.0f, 3.11f)
                        path.verticalLineTo(11.0f)
                        path.close()
                        path.moveTo(12.0f, 15.0f)
                        path.curveToRelative(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                        path.reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f)
                        path.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
                        path.reflectiveCurveTo(13.66f, 15.0f, 12.0f, 15.0f)
                        path.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, path._nodes, 0, fill, null, 1.0f, 0, 2, 14336)
                        policyIcon = builder.build()
                        ChangeList._policy = policyIcon
                    }
                    ProfileScreenKt.SettingRow(
                        policyIcon,
                        LocalizeKt.stringResource(composer, R.string.garbenex_profile_privacy),
                        null, false, actions.onPrivacy, composer, 0, 12,
                    )
                    // Each branch opens a replace group with its own key, so the composer keeps
                    // the logout row's slots apart from the empty branch when flag flips.
                    // end(false) closes each one because it is a group, not a node.
                    if (flag) {
                        // Logout row only for a signed-in user
                        composer.startReplaceGroup(852513290)
                        // Uses the same build-once cache, stored in EditKt._logout.
                        var logoutIcon = EditKt._logout
                        if (logoutIcon == null) {
                            val builder = ImageVector.Builder(
                                "Outlined.Logout", 24.0f, 24.0f,
                                24.0f, 24.0f, 0L, 0, false, 96,
                            )
                            val fill = SolidColor(Color.Black)
                            val path = `LazyItemScope$_CC`.m(17.0f, 8.0f, -1.41f, 1.41f)
                            path.lineTo(17.17f, 11.0f)
                            path.horizontalLineTo(9.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineToRelative(8.17f)
                            path.lineToRelative(-1.58f, 1.58f)
                            path.lineTo(17.0f, 16.0f)
                            `LazyItemScope$_CC`.m(path, 4.0f, -4.0f, 17.0f, 8.0f)
                            path.moveTo(5.0f, 5.0f)
                            path.horizontalLineToRelative(7.0f)
                            path.verticalLineTo(3.0f)
                            path.horizontalLineTo(5.0f)
                            path.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                            path.verticalLineToRelative(14.0f)
                            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.horizontalLineToRelative(7.0f)
                            path.verticalLineToRelative(-2.0f)
                            path.horizontalLineTo(5.0f)
                            path.verticalLineTo(5.0f)
                            path.close()
                            ImageVector.Builder.`addPath_oIyEayM$default`(builder, path._nodes, 0, fill, null, 1.0f, 0, 2, 14336)
                            logoutIcon = builder.build()
                            EditKt._logout = logoutIcon
                        }
                        // The logout row is the only row passing true in the fourth position, and
                        // it has its own constants for the last two arguments.
                        ProfileScreenKt.SettingRow(
                            logoutIcon,
                            LocalizeKt.stringResource(composer, R.string.garbenex_profile_logout),
                            null, true, actions.onLogout, composer, 3072, 4,
                        )
                        composer.end(false)
                    } else {
                        // For signed-out users this empty group keeps the group structure matched
                        // to the other branch without emitting a row.
                        composer.startReplaceGroup(852671855)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val stats = captured as ProfileModel.Stats
                val composer = first as Composer
                ProfileScreenKt.StatsRow(stats, flag, composer, Updater.updateChangedFlags(1))
                Unit
            }
            11 -> {
                val profile = captured as ProfileModel
                val composer = first as Composer
                ProfileScreenKt.IdentityHeader(profile, flag, composer, Updater.updateChangedFlags(9))
                Unit
            }
            else -> {
                // Folds a coroutine context, copying or merging copyable thread context elements
                @Suppress("UNCHECKED_CAST")
                val leftover = captured as Ref.ObjectRef<Any?>
                // This is one fold step: first is the context built so far and second the next
                // element. leftover starts as another context and loses each copyable element
                // matched by key. After a full fold it holds only copyable elements that were
                // never matched.
                val context = first as CoroutineContext
                val element = second as CoroutineContext.Element
                val result: CoroutineContext
                // Non-copyable elements are added as they are. Through CoroutineContext.plus, a
                // later element with the same key replaces an earlier one.
                if (element !is CopyableThreadContextElement<*>) {
                    result = context.plus(element)
                } else {
                    // The lookup is by key in leftover, not in the context being built.
                    val existing = (leftover.element as CoroutineContext).get(element.key)
                    if (existing == null) {
                        // With no match, flag true adds copyForChild() so the result gets its own
                        // copy, and flag false adds the element itself.
                        result = context.plus(if (flag) element.copyForChild() else element)
                    } else {
                        // Removing the key from leftover marks it as used, so it cannot be merged
                        // a second time. For example, leftover holds A under key K and the folded
                        // element B has key K. leftover then loses K and the result gains
                        // B.mergeForChild(A).
                        leftover.element = (leftover.element as CoroutineContext).minusKey(element.key)
                        result = context.plus(element.mergeForChild(existing))
                    }
                }
                // The context built so far is returned as the value for the next fold step.
                result
            }
        }
    }
}
