package ir.garbenex.reports

import kotlinx.serialization.Serializable

/**
 * A claim on an image report: the report's id and its claim token.
 */
@Serializable
data class ReportClaim(
    val id: Long,
    val token: String,
)
