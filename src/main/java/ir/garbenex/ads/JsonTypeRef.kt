package ir.garbenex.ads

import kotlinx.serialization.json.Json

import uy.kohesive.injekt.api.FullTypeReference

/**
 * Type reference for resolving [Json] through Injekt.
 */
class JsonTypeRef : FullTypeReference<Json>()
