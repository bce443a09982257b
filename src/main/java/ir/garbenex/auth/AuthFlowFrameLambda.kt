/*
 * Keeps three untyped values and a Boolean, and on each invoke casts the values to the parameter
 * types of one composable chosen by classId before calling it. The caller must supply values whose
 * types match that id, because a value of the wrong type fails at the cast. The flag goes into a
 * different argument position for each target. The file-level suppression lets this code call
 * members that would otherwise not be visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.mikepenz.markdown.compose.MarkdownElement
import com.mikepenz.markdown.compose.components.DefaultMarkdownComponents
import ir.garbenex.onboarding.ObTextButton
import ir.garbenex.subscription.Perk
import org.intellij.markdown.ast.ASTNodeImpl
import tachiyomi.core.common.preference.TriState
import tachiyomi.presentation.core.components.TriStateItem

/** Re-runs a composable that takes three values and a flag, chosen by [classId]. */
class AuthFlowFrameLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
    private val classId: Int,
) {
    /**
     * Same fields, with flag given before third; this forwards to the primary order so that either
     * argument order gives the same object.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, classId: Int) :
        this(first, second, third, flag, classId)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (classId) {
            // For id 0 all three values must be composable lambdas, and the flag goes in as the
            // third argument between them.
            0 -> StepFrame(
                first as @Composable () -> Unit,
                second as @Composable () -> Unit,
                flag,
                third as @Composable () -> Unit,
            )
            1 -> MarkdownElement(
                first as ASTNodeImpl,
                second as DefaultMarkdownComponents,
                third as String,
                flag,
            )
            // Here the flag is the last argument, while Perk and TriStateItem take it third.
            2 -> ObTextButton(first as String, second as () -> Unit, third as Modifier, flag)
            3 -> Perk(first as ImageVector, second as String, flag, third as Modifier)
            else -> TriStateItem(first as String, second as TriState, flag, third as ((TriState) -> Unit)?)
        }
    }
}
