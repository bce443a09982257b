/*
 * Loads the device list from NewsApiClient into a nullable StateFlow and reports fetch failures in
 * a separate Boolean flow. The list stays null until a fetch first returns, and it is fetched
 * again after a delete that succeeds.
 */
package ir.garbenex.ui.devices

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.core.preference.asState
import ir.garbenex.auth.AuthPreferences
import ir.garbenex.news.NewsApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class DeviceManagementModel : ScreenModel {

    private val api = NewsApiClient()
    val isPremium by Injekt.get<AuthPreferences>().isPremium().asState(screenModelScope)

    private val _devices = MutableStateFlow<List<DeviceDto>?>(null)
    val devices: StateFlow<List<DeviceDto>?> = _devices.asStateFlow()

    private val _loadFailed = MutableStateFlow(false)
    val loadFailed: StateFlow<Boolean> = _loadFailed.asStateFlow()

    init {
        // Load the device list once when the model is created
        reload()
    }

    fun reload() {
        // Each call starts its own coroutine, so overlapping reloads run side by side and the one
        // that finishes last sets the values.
        screenModelScope.launch {
            try {
                _devices.value = api.getDevices()
                _loadFailed.value = false
            } catch (e: Exception) {
                // The previous list is kept, so the screen can show stale data together with the
                // error flag.
                _loadFailed.value = true
            }
        }
    }

    /** Revokes device [id] on the backend; the list is reloaded once the backend agrees. */
    fun remove(id: Int) {
        screenModelScope.launch {
            // A false result skips the reload, so the displayed list stays unchanged.
            if (api.deleteDevice(id)) reload()
        }
    }

    override fun onDispose() {}
}
