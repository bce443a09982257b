/*
 * Turns a click handler and its ArticleDto into a no-argument callback.
 */
package ir.garbenex.home

import ir.garbenex.source.backend.ArticleDto

// Hands the article to its click handler.
class HomeRailsArticleLambda(private val function: (ArticleDto) -> Unit, private val dto: ArticleDto, private val classId: Int) :
    () -> Unit {
    override fun invoke() {
        // All six branches make the identical call, so any classId gives the same result.
        when (classId) {
            0 -> function(dto)
            1 -> function(dto)
            2 -> function(dto)
            3 -> function(dto)
            4 -> function(dto)
            else -> function(dto)
        }
    }
}
