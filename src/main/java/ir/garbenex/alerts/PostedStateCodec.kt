package ir.garbenex.alerts

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Encoding of the posted-state map. A blank or corrupt blob decodes to an
 * empty map, never a crash. */
object PostedStateCodec {
    val serializer: KSerializer<Map<String, String>> =
        MapSerializer(String.serializer(), String.serializer())

    fun decode(json: Json, blob: String): Map<String, String> {
        // Blank input skips parsing, since an empty string is not valid JSON.
        if (blob.isBlank()) return emptyMap()
        val raw = try {
            json.decodeFromString(serializer, blob)
        } catch (e: Throwable) {
            return emptyMap()
        }
        return raw
    }
}
