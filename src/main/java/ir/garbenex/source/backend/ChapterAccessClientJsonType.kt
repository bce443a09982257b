/*
 * Wraps the kotlinx Json type in a full type reference for Injekt lookups.
 */
package ir.garbenex.source.backend

import kotlinx.serialization.json.Json
import uy.kohesive.injekt.api.FullTypeReference

class ChapterAccessClientJsonType : FullTypeReference<Json>()
