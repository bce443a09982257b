package tachiyomi.data.release

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A release of the app as the backend lists it. */
@Serializable
data class BackendRelease(
    val version: String,
    val info: String = "",
    @SerialName("apk_url") val apkUrl: String? = null,
    val mandatory: Boolean = false,
    @SerialName("apk_sha256") val apkSha256: String? = null,
)
