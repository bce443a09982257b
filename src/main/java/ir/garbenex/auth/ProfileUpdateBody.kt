package ir.garbenex.auth

import kotlinx.serialization.Serializable

/** Body of `PATCH /auth/me/` after sign-in: the account's name and how the user found the app. */
@Serializable
data class ProfileUpdateBody(
    val first_name: String,
    val last_name: String,
    val acquisition_source: String,
)
