/*
 * Holds a text, a modifier and a classId, and on each invoke passes that pair to one composable: 0
 * the OTP boxes, 1 an overline, 2 a cover tile, 3 a cover image and any other id the description.
 */
package ir.garbenex.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.garbenex.news.Overline
import ir.garbenex.onboarding.CoverTile
import ir.garbenex.translation.CoverImage
import ir.garbenex.ui.manga.NdDescription

/** Re-runs a composable that takes a text and a modifier, chosen by [classId]. */
class AuthFlowCoverLambda(
    private val text: String,
    private val modifier: Modifier,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> OtpBoxes(text, modifier)
            1 -> Overline(text, modifier)
            2 -> CoverTile(text, modifier)
            3 -> CoverImage(text, modifier)
            else -> NdDescription(text, modifier)
        }
    }
}
