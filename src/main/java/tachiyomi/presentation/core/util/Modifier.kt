/*
 * Adds focus and keyboard behaviour to text fields: focus on first composition, drop focus once
 * the soft keyboard is hidden, and handle the Enter keys. The keyboard watcher reads the IME
 * bottom inset on each composition and tracks whether the keyboard appeared since the field gained
 * focus, so a field focused before the keyboard opens is not cleared by the keyboard's initial
 * absence.
 */
package tachiyomi.presentation.core.util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager

/** Focuses this field once it is composed, which brings up the soft keyboard, when [show]. */
fun Modifier.showSoftKeyboard(show: Boolean): Modifier {
    // When show is false the modifier is returned unchanged, with no focus requester added.
    if (!show) return this
    return composed {
        val focusRequester = remember { FocusRequester() }
        // The effect is keyed on the remembered requester, so it runs once when composed, not on
        // every recomposition.
        LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
        // The requester must be attached to this node for requestFocus to have a target.
        focusRequester(focusRequester)
    }
}

/** Clears this field's focus when the soft keyboard goes away, then calls [onFocusCleared]. */
fun Modifier.clearFocusOnSoftKeyboardHide(onFocusCleared: (() -> Unit)? = null): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    // This flag records whether the keyboard was seen during the current focus; without it, a
    // field focused before the keyboard appeared would lose focus at once.
    var keyboardShowedSinceFocused by remember { mutableStateOf(false) }
    // The keyboard counts as visible while the IME inset has a bottom height above zero.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val focusManager = LocalFocusManager.current
    // The effect reruns each time visibility flips. A hide clears focus only if the keyboard
    // showed during this focus.
    LaunchedEffect(imeVisible) {
        if (isFocused) {
            if (imeVisible) {
                keyboardShowedSinceFocused = true
            } else if (keyboardShowedSinceFocused) {
                focusManager.clearFocus()
                onFocusCleared?.invoke()
            }
        }
    }
    onFocusChanged {
        if (isFocused != it.isFocused) {
            // Losing focus resets the flag, so the next focus waits for the keyboard to appear
            // again.
            if (isFocused) keyboardShowedSinceFocused = false
            isFocused = it.isFocused
        }
    }
}

/** Runs [action] when Enter (or the keypad's Enter) is pressed in this field. */
fun Modifier.runOnEnterKeyPressed(action: () -> Unit): Modifier = onPreviewKeyEvent {
    // Both key-down and key-up of Enter are consumed by returning true, but action runs only on
    // key-up, so once per press.
    if (it.key == Key.Enter || it.key == Key.NumPadEnter) {
        if (it.type == KeyEventType.KeyUp) action()
        true
    } else {
        false
    }
}
