/*
 * Decoded result for a created image report: its id, plus a claim token that defaults to null when
 * absent.
 */
package ir.garbenex.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageReportCreatedDto(
    val id: Long,
    @SerialName("claim_token") val claimToken: String? = null,
)
