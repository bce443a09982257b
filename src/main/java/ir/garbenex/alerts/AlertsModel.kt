package ir.garbenex.alerts

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tachiyomi.core.common.util.lang.launchIO

class AlertsModel : ScreenModel {

    private val repository = AlertsRepository.shared

    val snapshot = repository.state

    private val _filter = MutableStateFlow(AlertFilter.ALL)
    val filter: StateFlow<AlertFilter> = _filter.asStateFlow()

    private val _loadFailed = MutableStateFlow(false)
    val loadFailed: StateFlow<Boolean> = _loadFailed.asStateFlow()

    init {
        // Loading begins as soon as the model is created and is cancelled along with
        // screenModelScope.
        refresh()
    }

    /** A failed refresh shows the error only while nothing was loaded before. */
    fun refresh() {
        screenModelScope.launchIO {
            _loadFailed.value = repository.refresh().isFailure
        }
    }

    /** The next older page. */
    fun loadMore() {
        screenModelScope.launchIO {
            repository.loadMore()
        }
    }

    fun setFilter(filter: AlertFilter) {
        _filter.value = filter
    }

    /** The inbox keeps one read cursor, so reading an unread alert moves it to now. */
    suspend fun markRead(item: AlertItemDto) {
        if (item.unread) markAllRead()
    }

    override fun onDispose() {
    }

    // Returns null when marking everything as read fails
    suspend fun markAllRead(): ReadUndo? = runCatching { repository.markAllRead() }.getOrNull()

    suspend fun undo(snapshot: ReadUndo) {
        // A failure reloads the inbox from the server, so the shown read state matches it again.
        runCatching { repository.undoMarkAllRead(snapshot) }
            .onFailure { refresh() }
    }
}
