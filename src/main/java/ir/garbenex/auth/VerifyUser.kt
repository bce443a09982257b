/*
 * Carries user profile fields and flags for serialization with kotlinx.serialization; every field
 * is nullable and defaults to null.
 */
package ir.garbenex.auth

import kotlinx.serialization.Serializable

/**
 * Property names, snake_case included, serve directly as the serialized keys.
 */
@Serializable
data class VerifyUser(
    val username: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val is_premium: Boolean? = null,
    val is_staff: Boolean? = null,
    val asked_acquisition_source: Boolean? = null,
)
