package ir.garbenex.home

import ir.garbenex.source.backend.ArticleDto

// Opens the captured article through the given callback.
class HomeFreshRailArticleAction(
  val `$arg0`: Function1<ArticleDto, Unit>,
  val `$arg1`: ArticleDto,
  val `$id`: Int,
) : Function0<Unit> {
  public override fun invoke() {
    // Each call passes the same captured article to the callback.
    `$arg0`(`$arg1`)
  }
}
