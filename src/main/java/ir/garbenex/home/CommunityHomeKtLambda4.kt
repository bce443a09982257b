package ir.garbenex.home

/**
 * Each of these returns a click handler that opens one fixed garbenex link through
 * actions.onOpenLink. Nothing opens until the returned lambda runs.
 */
internal fun openSupporter(actions: HomeActions): () -> Unit = {
    actions.onOpenLink("garbenex://supporter")
}

internal fun openCurrentVote(actions: HomeActions): () -> Unit = {
    actions.onOpenLink("garbenex://vote/current")
}

internal fun openBrowse(actions: HomeActions): () -> Unit = {
    actions.onOpenLink("garbenex://browse")
}

internal fun openNews(actions: HomeActions): () -> Unit = {
    actions.onOpenLink("garbenex://news")
}

internal fun openSupporterWall(actions: HomeActions): () -> Unit = {
    actions.onOpenLink("garbenex://supporter/wall")
}

internal fun openLibrary(actions: HomeActions): () -> Unit = {
    actions.onOpenLink("garbenex://library")
}
