package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.io.File

/**
 * The stand-in's seed with the account 09125556677 (user 2) a paying supporter. Only tests make an
 * account paid: the seed that the app starts with has none.
 */
fun paidSeed(): File {
    val seed = Json.parseToJsonElement(File("stubs/backend/seed.json").readText()).jsonObject
    val users = seed.getValue("users").jsonArray.map { it.jsonObject }
        .map { if (it["id"].toString() == "2") JsonObject(it + ("is_premium" to JsonPrimitive(true))) else it }
    val subscription = Json.parseToJsonElement(
        """{"user": 2, "status": "active", "plan": {"code": "3m", "name_fa": "سه‌ماهه", "duration_days": 90},
        "started_at": "2025-04-01T10:00:00+03:30", "first_started_at": "2025-01-01T10:00:00+03:30",
        "expires_at": "2025-06-30T10:00:00+03:30", "is_premium": true, "days_remaining": 40, "supported_days_total": 150}""",
    )
    return File.createTempFile("seed", ".json").apply {
        deleteOnExit()
        writeText(JsonObject(seed + mapOf("users" to JsonArray(users), "subscriptions" to JsonArray(listOf(subscription)))).toString())
    }
}
