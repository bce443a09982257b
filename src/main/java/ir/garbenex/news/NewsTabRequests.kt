package ir.garbenex.news

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A request from elsewhere (a deep link, a search pill) for the News tab; the tab applies and clears it. */
object NewsTabRequests {
    val _pending = MutableStateFlow<NewsTabRequest?>(null)
    val pending: StateFlow<NewsTabRequest?> = _pending

    fun request(request: NewsTabRequest) {
        _pending.value = request
    }
}
