/*
 * JSON body carrying the claim token for an image-report claim request.
 */
package ir.garbenex.reports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClaimBody(
    @SerialName("claim_token") val claimToken: String,
)
