package ir.garbenex.home

import ir.garbenex.source.backend.BackendMangaList

// Opens the captured manga list through the given callback.
class StartersShelfMangaAction(
  val `$arg0`: Function1<BackendMangaList, Unit>,
  val `$arg1`: BackendMangaList,
  val `$id`: Int,
) : Function0<Unit> {
  public override fun invoke() {
    // Each call passes the same captured list to the callback.
    `$arg0`(`$arg1`)
  }
}
