/*
 * Holds an article, a Boolean and a click callback so that Compose can rerun one of three article
 * cards: classId 0 gives BridgeCard, 1 gives TrailerCard and any other id gives ListCard. The
 * constructor's changed is not stored, and every branch passes flags built from 49.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.news

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ir.garbenex.source.backend.ArticleDto

/**
 * Restart lambda for the article cards; [classId] selects the bridge, trailer or list card.
 */
class NewsFeedCardsLambda5(
  val article: ArticleDto,
  val flag: Boolean,
  val onClick: () -> Unit,
  changed: Int,
  val classId: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    when (classId) {
      0 -> {
        // Each card reference is cast to Function5 so it can be invoked with the composer and
        // flags as plain arguments.
        val updateChangedFlags = updateChangedFlags(49)
        (::BridgeCard as Function5<ArticleDto, Boolean, () -> Unit, Composer, Int, Unit>)(article, flag, onClick, composer, updateChangedFlags)
      }
      1 -> {
        val updateChangedFlags = updateChangedFlags(49)
        (::TrailerCard as Function5<ArticleDto, Boolean, () -> Unit, Composer, Int, Unit>)(article, flag, onClick, composer, updateChangedFlags)
      }
      else -> {
        val updateChangedFlags = updateChangedFlags(49)
        (::ListCard as Function5<ArticleDto, Boolean, () -> Unit, Composer, Int, Unit>)(article, flag, onClick, composer, updateChangedFlags)
      }
    }
  }
}
