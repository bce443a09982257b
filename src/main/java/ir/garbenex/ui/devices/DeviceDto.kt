/*
 * Serializable device entry: only id is required, so JSON that lacks the other fields decodes with
 * the listed defaults.
 */
package ir.garbenex.ui.devices

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDto(
    val id: Int,
    val device_id: String = "",
    val name: String = "",
    val type: String = "phone",
    val location: String = "",
    val last_active: String = "",
    val is_current: Boolean = false,
)
