/*
 * Captures the Json type as an Injekt type reference for typed lookups.
 */
package ir.garbenex.auth

import kotlinx.serialization.json.Json
import uy.kohesive.injekt.api.FullTypeReference

class JsonTypeReference : FullTypeReference<Json>()
