/*
 * Builds the profile screen's lazy list in one mode and, in the other, takes a text field's
 * LayoutCoordinates, both behind one Function1 whose mode is fixed by kind. Each constructor sets
 * kind and fills the same five untyped slots plus flag, and invoke casts those slots back by kind,
 * so a slot read under the wrong kind throws ClassCastException. In list mode the receiver is a
 * LazyListIntervalContent and ten items are appended, and the call order is their display order.
 * In the other mode the coordinates are stored on the field state and then used to update its
 * toolbar, its selection handles, the focused rectangle and the input session.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.ui.profile

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.notifyFocusedRect
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import coil3.network.isSelectionHandleInVisibleBound
import coil3.network.okhttp.internal.`CallsKt$await$2$1`
import ir.garbenex.feedback.FeedbackSheetLambda10
import ir.garbenex.home.CommunityCardLambda9
import ir.garbenex.news.ArticleScreenLambda1
import ir.garbenex.news.ArticleScreenLambda14

/**
 * Shared one-argument lambda; [kind] selects the body:
 * 0 fills the profile list, 1 reacts to the text field being positioned.
 */
class ProfileScreenLambda3 : Function1<Any?, Any?> {
    /**
     * 0 runs the list body; any other value runs the coordinates body, and the constructors only
     * ever set it to 0 or 1.
     */
    val kind: Int
    /**
     * Holds the ProfileModel for kind 0 and the LegacyTextFieldState for kind 1; the other slots
     * follow the per-kind order set in the constructors.
     */
    val first: Any?
    val flag: Boolean
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        state: LegacyTextFieldState,
        enabled: Boolean,
        info: WindowInfo,
        manager: TextFieldSelectionManager,
        value: TextFieldValue,
        mapping: OffsetMapping,
    ) {
        // Here flag means the field is enabled; when it is false, the coordinates body only
        // records coordinates.
        kind = 1
        first = state
        flag = enabled
        second = info
        third = manager
        fourth = value
        fifth = mapping
    }

    /**
     * In list mode, flag and state are forwarded to the stats and article items, and text goes
     * only to the ProfileScreenLambda11 item.
     */
    constructor(
        model: ProfileModel,
        supporter: ProfileSupporter,
        actions: ProfileActions,
        flag: Boolean,
        state: State<*>,
        text: String,
    ) {
        kind = 0
        first = model
        second = supporter
        third = actions
        this.flag = flag
        fourth = state
        fifth = text
    }

    override fun invoke(receiver: Any?): Any? {
        // Declared outside the when so that every list item built below reads the same sign-in
        // decision.
        var signedIn = false
        return when (kind) {
            0 -> {
                val model = first as ProfileModel
                val supporter = second as ProfileSupporter
                val actions = third as ProfileActions
                val state = fourth as State<*>
                val text = fifth as String
                val content = receiver as LazyListIntervalContent
                // Signed in means authToken has at least one character; the header,
                // ProfileScreenLambda11 and FeedbackSheetLambda10 items all share this one value.
                if (model.authToken.length > 0) {
                    signedIn = true
                }
                // Each built item is wrapped in ComposableLambdaImpl with its own fixed integer
                // key; the three static items are taken from ProfileScreenSingletons and are not
                // rebuilt per call.
                val lambda = ProfileScreenLambda6(signedIn, model, supporter, actions)
                content.item(content = ComposableLambdaImpl(-1370746842, lambda, true))
                val lambda1 = ProfileScreenLambda7(flag, state)
                content.item(content = ComposableLambdaImpl(434902351, lambda1, true))
                val lambda2 = ArticleScreenLambda14(12, supporter, actions)
                content.item(content = ComposableLambdaImpl(-50042898, lambda2, true))
                val lambda3 = ArticleScreenLambda1(flag, actions, state, 7)
                content.item(content = ComposableLambdaImpl(-534988147, lambda3, true))
                val lambda4 = CommunityCardLambda9(actions, 25)
                content.item(content = ComposableLambdaImpl(-1019933396, lambda4, true))
                content.item(content = ProfileScreenSingletons.firstStaticItem)
                val lambda5 = ProfileScreenLambda11(text, actions, signedIn, flag)
                content.item(content = ComposableLambdaImpl(-1989823894, lambda5, true))
                content.item(content = ProfileScreenSingletons.secondStaticItem)
                val lambda6 = FeedbackSheetLambda10(actions, signedIn)
                content.item(content = ComposableLambdaImpl(1335252904, lambda6, true))
                content.item(content = ProfileScreenSingletons.thirdStaticItem)
                Unit
            }
            else -> {
                val state = first as LegacyTextFieldState
                val info = second as WindowInfo
                val manager = third as TextFieldSelectionManager
                val value = fourth as TextFieldValue
                val mapping = fifth as OffsetMapping
                val coordinates = receiver as LayoutCoordinates
                // Stored here and also on layoutResult, because the input-session update below
                // reads innerTextFieldCoordinates back from layoutResult.
                state.layoutCoordinates = coordinates
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    layoutResult.innerTextFieldCoordinates = coordinates
                }
                // The rest runs only for an enabled field; a disabled one keeps the new
                // coordinates but gets no handle or toolbar update and sends nothing to the input
                // session.
                if (flag) {
                    if (state.handleState == HandleState.Selection) {
                        // The toolbar is shown only when the field requests it with
                        // showFloatingToolbar and the window is focused; if either is false, it is
                        // hidden.
                        if (state.showFloatingToolbar && info.isWindowFocused) {
                            manager.showSelectionToolbar()
                        } else {
                            manager.hideSelectionToolbar()
                        }
                        // true checks the start handle and false the end handle; each result is
                        // stored separately, so one handle can be shown while the other is hidden.
                        val selectionHandleInVisibleBound = isSelectionHandleInVisibleBound(manager, true)
                        state.showSelectionHandleStart = selectionHandleInVisibleBound
                        val selectionHandleInVisibleBound1 = isSelectionHandleInVisibleBound(manager, false)
                        state.showSelectionHandleEnd = selectionHandleInVisibleBound1
                        // In selection mode the cursor handle is kept only for a collapsed
                        // selection, for example start 4 and end 4, but not start 2 and end 6.
                        state.showCursorHandle = value.selection.collapsed
                    } else if (state.handleState == HandleState.Cursor) {
                        // In cursor mode the cursor handle's visibility comes from the same bound
                        // check, called with true.
                        state.showCursorHandle = isSelectionHandleInVisibleBound(manager, true)
                    }
                    // Runs for every enabled call, whatever the handle state, so the focused
                    // rectangle is reported each time coordinates arrive.
                    notifyFocusedRect(state, value, mapping)
                    val layoutResult1 = state.layoutResult
                    if (layoutResult1 != null) {
                        val inputSession = state.inputSession
                        // The session update needs a layout result, a session, focus, attached
                        // inner coordinates and decoration-box coordinates; if any of these is
                        // missing, the update is skipped silently.
                        if (inputSession != null && state.hasFocus) {
                            val innerTextFieldCoordinates = layoutResult1.innerTextFieldCoordinates
                            if (innerTextFieldCoordinates != null && innerTextFieldCoordinates.isAttached) {
                                val decorationBoxCoordinates = layoutResult1.decorationBoxCoordinates
                                if (decorationBoxCoordinates != null) {
                                    val value1 = layoutResult1.value
                                    // The transform is built from the inner coordinates and handed
                                    // to the session as is.
                                    val transform = `CallsKt$await$2$1`(innerTextFieldCoordinates, 1)
                                    val rect = innerTextFieldCoordinates.visibleBounds()
                                    // Gives the decoration box's bounds in the inner field's
                                    // coordinate space without clipping, so parts lying outside
                                    // the inner field still count.
                                    val rect1 = innerTextFieldCoordinates.localBoundingBoxOf(decorationBoxCoordinates, false)
                                    // Only forwarded while this session is still the active one.
                                    inputSession.updateTextLayoutResult(value, mapping, value1, transform, rect, rect1)
                                }
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
