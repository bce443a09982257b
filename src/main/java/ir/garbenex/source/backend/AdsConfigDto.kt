package ir.garbenex.source.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The active ads configuration snapshot. [enabled] is the master switch,
 * [interstitialFrequency] the interstitial delivery count and [rewardedUnlockHours]
 * the rewarded unlock duration.
 *
 * Each ad surface has its own enable flag and its own Tapsell zone; an empty zone
 * means no zone is configured for that surface. [rewardedDailyCap] is the daily cap on
 * rewarded ads. Defaults keep a missing or partial payload safe, with every surface off.
 */
@Serializable
data class AdsConfigDto(
    val enabled: Boolean = false,
    @SerialName("interstitial_frequency")
    val interstitialFrequency: Int = 5,
    @SerialName("rewarded_unlock_hours")
    val rewardedUnlockHours: Int = 24,
    @SerialName("native_enabled")
    val nativeEnabled: Boolean = false,
    @SerialName("interstitial_enabled")
    val interstitialEnabled: Boolean = false,
    @SerialName("rewarded_enabled")
    val rewardedEnabled: Boolean = false,
    @SerialName("tapsell_interstitial_zone")
    val tapsellInterstitialZone: String = "",
    @SerialName("tapsell_rewarded_zone")
    val tapsellRewardedZone: String = "",
    @SerialName("tapsell_native_zone")
    val tapsellNativeZone: String = "",
    @SerialName("rewarded_daily_cap")
    val rewardedDailyCap: Int = 5,
)
