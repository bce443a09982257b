package ir.garbenex.supporter

import kotlinx.serialization.Serializable

// Every field has a default, so a missing key decodes to that default.
@Serializable
data class SupporterWallDto(
    val count_active: Int = 0,
    val count_former: Int = 0,
    val active: List<WallEntryDto> = emptyList(),
    val former: List<WallEntryDto> = emptyList(),
    val me: WallMeDto? = null,
)
