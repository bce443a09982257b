/*
 * Describes a round as a JSON shape for kotlinx.serialization, with snake_case keys mapped onto
 * camelCase properties through SerialName.
 */
package ir.garbenex.vote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except id has a default, so a JSON object holding only id still decodes, giving
 * state and status "open", budget 3 and isGuest true; opensAt, closesAt and closedAt stay raw
 * strings, unparsed.
 */
@Serializable
data class RoundDto(
    val state: String = "open",
    val id: Long,
    @SerialName("round_number") val roundNumber: Int? = null,
    @SerialName("title_fa") val titleFa: String = "",
    val status: String = "open",
    @SerialName("is_open") val isOpen: Boolean = false,
    @SerialName("opens_at") val opensAt: String? = null,
    @SerialName("closes_at") val closesAt: String? = null,
    @SerialName("closed_at") val closedAt: String? = null,
    val participants: Int = 0,
    val budget: Int = 3,
    @SerialName("tier_label_fa") val tierLabelFa: String = "",
    @SerialName("is_guest") val isGuest: Boolean = true,
    @SerialName("my_allocation") val myAllocation: List<AllocationDto> = emptyList(),
    val reason: RoundReasonDto? = null,
    @SerialName("result_pending") val resultPending: Boolean = false,
    val candidates: List<RoundCandidateDto> = emptyList(),
    val winner: RoundWinnerDto? = null,
    @SerialName("last_result_round_id") val lastResultRoundId: Long? = null,
)
