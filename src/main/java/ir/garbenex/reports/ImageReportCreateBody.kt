/*
 * Describes the JSON body for creating an image report, serialized with kotlinx.serialization
 * under snake_case keys for page index, app version and device id.
 */
package ir.garbenex.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request body for creating an image report.
@Serializable
data class ImageReportCreateBody(
    val chapter: Long,
    @SerialName("page_index") val pageIndex: Int,
    val category: String,
    val note: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("device_id") val deviceId: String,
) {
    /**
     * Takes page index before chapter, unlike the primary constructor, and fills the app version
     * with a fixed string, so callers pass only five values.
     */
    constructor(
        pageIndex: Int,
        chapter: Long,
        category: String,
        note: String,
        deviceId: String,
    ) : this(chapter, pageIndex, category, note, "1.17.0", deviceId)
}
