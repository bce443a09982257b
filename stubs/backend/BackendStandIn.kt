// A stand-in for the app's backend (https://backend.example/api/v1), a server that can't be had
// here; not the app's code. A small HTTP server on 127.0.0.1 that does the work of the endpoints
// the app calls, over data in memory seeded from stubs/backend/seed.json. Routes live in one
// table below, so an endpoint is one entry there.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

object BackendStandIn {
    /** The app's base-URL setting, read in ir.garbenex.source.backend.BACKEND_HOST. */
    private const val SETTING = "garbenex.backend.url"
    private const val PAGE_SIZE = 20

    // Fields each DTO of the app reads (BackendMangaList, BackendMangaDetail, BackendChapter, CategoryDto).
    private val MANGA_LIST = listOf(
        "id", "title", "title_persian", "author", "status", "thumbnail_url", "thumbnail_small_url",
        "featured_cover_url", "featured_thumb_url", "is_featured", "is_premium", "stage", "slug",
        "translation_state", "has_new_24h",
    )
    private val MANGA_DETAIL = listOf(
        "id", "title", "title_persian", "author", "artist", "description", "description_persian", "status",
        "thumbnail_url", "genres", "original_language", "rating", "translation_state", "has_new_24h",
    )
    private val CHAPTER = listOf(
        "id", "manga", "name", "chapter_number", "scanlator", "date_upload", "is_locked", "is_free_preview",
        "unlocks_at", "lock_reason",
    )
    private val CATEGORY = listOf("id", "name", "name_persian", "is_featured")
    // Fields of ArticleDto and of its related manga (RelatedMangaDto).
    private val ARTICLE = listOf(
        "id", "title", "summary", "body", "category", "kind", "slug", "topic", "source_name", "source_url",
        "is_featured", "published_at", "image_url", "image_small_url", "image_medium_url", "public_url",
        "reading_minutes", "body_format", "related_manga", "format", "video_url", "slides", "slide_items",
    )
    private val RELATED = listOf("id", "title", "slug", "author", "thumbnail_small_url")

    // Home: TranslationItemDto, RoundDto (closes_at is made from closes_in_hours), WallEntryDto, TeamNoteDto.
    private val TRANSLATION = listOf(
        "id", "manga", "manga_slug", "title", "cover_url", "status", "source", "round_id", "round_number",
        "total_chapters", "published", "today", "last_chapter_at", "started_at", "completed_at", "completed_on_fa",
        "starts_after_title",
    )
    private val ROUND = listOf(
        "id", "state", "round_number", "title_fa", "status", "is_open", "opens_at", "closed_at", "participants",
        "budget", "tier_label_fa", "is_guest", "my_allocation", "reason", "result_pending", "candidates", "winner",
    )
    private val SUPPORTER = listOf("name", "initial", "tier", "since", "until", "is_me")
    private val TEAM_NOTE = listOf("title_fa", "body_fa", "author_name", "author_initial", "created_at", "deeplink")

    /** A request: its path below /api/v1, what the route's pattern captured, its query and body; its token and device id. */
    class Call(val path: String, val groups: List<String>, val query: Map<String, String>, val body: String, val token: String? = null, val device: String? = null)

    /** Thrown by a route to answer with another status than 200, as the backend does. */
    class Refusal(val code: Int, val answer: JsonElement) : Exception()

    private class Route(val method: String, pattern: String, val answer: (Call) -> JsonElement?) {
        val pattern = Regex(pattern)
    }

    // A route answering null gives 404.
    private val routes = listOf(
        Route("GET", "/manga/") { page(it, mangaQuery(it.query), MANGA_LIST) },
        Route("GET", "/manga/(\\d+)/") { byId("manga", it.groups[0])?.let { m -> pick(m, MANGA_DETAIL) } },
        Route("GET", "/manga/suggest/") { suggest(it.query["q"].orEmpty()) },
        Route("GET", "/manga/for-you/") { forYou(it.query["genres"]?.split(",")) },
        Route("GET", "/genres/") { JsonArray(table("genres").map { g -> g["name"]!! }) },
        Route("GET", "/categories/") { call ->
            JsonArray(table("categories").filter { matches(it, "is_featured", call.query) }.map { pick(it, CATEGORY) })
        },
        Route("GET", "/chapters/") { call -> page(call, table("chapters").filter { matches(it, "manga", call.query) }.map(::chapter), CHAPTER) },
        Route("GET", "/chapters/(\\d+)/") { call -> byId("chapters", call.groups[0])?.let { pick(chapter(it), CHAPTER) } },
        // The free-sample and early-access settings.
        Route("GET", "/access-config/") { table("access_config").firstOrNull() ?: JsonObject(emptyMap()) },
        Route("GET", "/chapters/(\\d+)/pages/") { call -> byId("chapters", call.groups[0])?.let { pages(it) } },
        Route("GET", "/onboarding/config/") { onboardingConfig() },
        Route("POST", "/auth/otp/request/") { requestOtp(it) },
        Route("POST", "/auth/otp/verify/") { verifyOtp(it) },
        Route("GET", "/auth/me/") { me(signedIn(it)) },
        Route("PATCH", "/auth/me/") { updateMe(it) },
        Route("POST", "/auth/logout/") { call -> call.token?.let { tokens.remove(it) }; JsonObject(emptyMap()) },
        Route("GET", "/subscription/") { subscription(signedIn(it)) },
        Route("GET", "/plans/") { JsonArray(table("plans")) },
        Route("POST", "/billing/checkout/") { checkout(it) },
        Route("GET", "/devices/") { call -> JsonArray(devices(signedIn(call)).map { device(it, call) }) },
        Route("DELETE", "/devices/(\\d+)/") { revokeDevice(it) },
        Route("POST", "/feedback/") { call -> fields(call).also { data.getValue("feedback").add(it) } },
        Route("GET", "/notifications/feed/") { alertsFeed(it.query["before"]) },
        Route("GET", "/notifications/public/") {
            buildJsonObject {
                put("results", JsonArray(alerts().filter { a -> text(a, "category") in listOf("news", "team") }))
                put("server_time", Instant.now().toString())
            }
        },
        Route("POST", "/notifications/read/") { markRead(Json.parseToJsonElement(it.body).jsonObject) },
        Route("GET", "/notifications/prefs/") { alertsState["prefs"] },
        Route("PATCH", "/notifications/prefs/") { call ->
            JsonObject(alertsState.getValue("prefs").jsonObject + Json.parseToJsonElement(call.body).jsonObject)
                .also { alertsState = JsonObject(alertsState + ("prefs" to it)) }
        },
        Route("GET", "/notifications/team-note/") {
            alerts().firstOrNull { text(it, "category") == "team" }
                ?.let { pick(it, TEAM_NOTE) }
        },
        Route("GET", "/translations/") { translations() },
        Route("GET", "/translations/manga/(\\d+)/") { call ->
            table("translations").firstOrNull { text(it, "manga") == call.groups[0] }?.let { pick(it, TRANSLATION) }
        },
        Route("GET", "/polls/current/") { call -> table("polls").lastOrNull()?.let { poll(it, call) } },
        Route("GET", "/polls/(\\d+)/result/") { call -> pollRow(call.groups[0])?.let { poll(it, call) } },
        Route("PUT", "/polls/(\\d+)/allocation/") { allocate(it) },
        Route("GET", "/supporters/wall/") { wall(it.query["limit"]?.toIntOrNull() ?: 6, it) },
        Route("PATCH", "/supporters/me/") { call -> optIn(signedIn(call), fields(call)) },
        // The app's releases, newest first (none in the seed), and the ads configuration (the seed's: interstitials between chapters).
        Route("GET", "/app/releases/") { JsonArray(table("app_releases")) },
        Route("GET", "/ads/config/") { table("ads_config").firstOrNull() ?: JsonObject(emptyMap()) },
        // Crash reports an earlier run left, kept as sent.
        Route("POST", "/app/crash/") { call -> Json.parseToJsonElement(call.body).jsonObject.also { data.getValue("crash_reports").add(it) } },
        Route("GET", "/news/") { call -> page(call, newsQuery(call.query).map(::article), ARTICLE) },
        Route("GET", "/news/by-slug/([^/]+)/") { call ->
            table("news").firstOrNull { text(it, "slug") == call.groups[0] }?.let { pick(article(it), ARTICLE) }
        },
        // Account data: the events each device posts, kept as sent; the signed-in account's library,
        // its categories and its reading progress.
        Route("POST", "/events/") { call -> events(call) },
        Route("GET", "/library-categories/") { call -> page(call, owned("library_categories", call), LIBRARY_CATEGORY) },
        Route("POST", "/library-categories/") { call -> keep("library_categories", call, "name") },
        Route("GET", "/library/") { call -> page(call, owned("library", call), LIBRARY) },
        Route("POST", "/library/") { call -> keep("library", call, "manga") },
        Route("GET", "/progress/") { call -> page(call, owned("progress", call), PROGRESS) },
        Route("POST", "/progress/bulk/") { call -> progress(call) },
        // Page reports from the reader: kept with an id and a claim token (429 past REPORT_RATE a
        // minute from one device); a claim gives a report to the signed-in account.
        Route("POST", "/image-reports/") { reportImage(it) },
        Route("POST", "/image-reports/(\\d+)/claim/") { claimReport(it) },
    )

    private var server: HttpServer? = null
    private val failing = mutableSetOf<String>()
    private var origin = ""
    private var data: Map<String, MutableList<JsonObject>> = emptyMap()

    // Requests take this lock, not the object's: stop() waits for the server's thread.
    private val lock = Any()

    /**
     * Starts the stand-in on [port] (0: any free port) with fresh data from [seed], stopping one
     * already running, and points the app's base-URL setting at it. Returns that base URL.
     */
    @Synchronized
    fun start(port: Int = 0, seed: File = File("stubs/backend/seed.json")): String {
        stop()
        data = Json.parseToJsonElement(seed.readText()).jsonObject
            .mapValues { (_, rows) -> rows.jsonArray.mapTo(mutableListOf()) { it.jsonObject } }
        codes.clear()
        tokens.clear()
        failing.clear()
        takeCalls()
        val loopback = InetAddress.getLoopbackAddress()
        val s = HttpServer.create(InetSocketAddress(loopback, port), 0)
        s.createContext("/api/v1/") { handle(it) }
        s.createContext("/media/") { cover(it) }
        s.start()
        server = s
        origin = "http://${loopback.hostAddress}:${s.address.port}"
        System.setProperty(SETTING, "$origin/api/v1")
        return "$origin/api/v1"
    }

    /** Makes the next request to [path] (below /api/v1) fail with 500, as a broken backend does. */
    fun failNext(path: String) = synchronized(lock) { failing += path }

    /** The calls answered since the last take (method, path and query, status, a download's header), for the start command. */
    fun takeCalls(): List<String> = synchronized(calls) { calls.toList().also { calls.clear() } }

    private val calls = mutableListOf<String>()

    private fun answered(exchange: HttpExchange, code: Int) = synchronized(calls) {
        val uri = exchange.requestURI
        val download = exchange.requestHeaders.getFirst("X-Garbenex-Download")?.let { " X-Garbenex-Download: $it" }.orEmpty()
        calls += "${exchange.requestMethod} ${uri.path}${uri.query?.let { "?$it" }.orEmpty()} $code$download"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val uri = exchange.requestURI
            val path = uri.rawPath.removePrefix("/api/v1")
            val query = uri.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            }
            val body = exchange.requestBody.readBytes().decodeToString()
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")
            val device = exchange.requestHeaders.getFirst("X-Device-Id")
            if (synchronized(lock) { failing.remove(path) }) return reply(exchange, 500, buildJsonObject { put("detail", "Failed.") })
            val answer = synchronized(lock) {
                routes.firstNotNullOfOrNull { route ->
                    route.pattern.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }
                        ?.let { route.answer(Call(path, it.groupValues.drop(1), query, body, token, device)) }
                }
            }
            reply(exchange, if (answer == null) 404 else 200, answer ?: buildJsonObject { put("detail", "Not found.") })
        } catch (e: Refusal) {
            reply(exchange, e.code, e.answer)
        } catch (e: Throwable) {
            e.printStackTrace()
            reply(exchange, 500, buildJsonObject { put("detail", e.toString()) })
        } finally {
            exchange.close()
        }
    }

    // Covers: placeholder art, one of two files chosen by the number in the path, so manga differ.
    private fun cover(exchange: HttpExchange) = exchange.use {
        val n = Regex("\\d+").find(it.requestURI.path)?.value?.toInt() ?: 0
        val bytes = File("stubs/backend/cover-${"ab"[n % 2]}.png").readBytes()
        it.responseHeaders.add("Content-Type", "image/png")
        it.sendResponseHeaders(200, bytes.size.toLong())
        it.responseBody.write(bytes)
        answered(it, 200)
    }

    private fun reply(exchange: HttpExchange, code: Int, json: JsonElement) {
        val bytes = json.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        answered(exchange, code)
    }

    // ── Data ────────────────────────────────────────────────────────────

    private fun table(name: String): List<JsonObject> = data[name].orEmpty()

    /** The rows of [name] as they stand now (tests read what the app wrote). */
    fun rows(name: String): List<JsonObject> = synchronized(lock) { table(name).toList() }

    private fun byId(table: String, id: String) = table(table).firstOrNull { text(it, "id") == id }

    private fun text(row: JsonObject, field: String): String = when (field) {
        "chapter_count" -> table("chapters").count { text(it, "manga") == text(row, "id") }.toString()
        else -> (row[field] as? JsonPrimitive)?.content.orEmpty()
    }

    // A query parameter named [field] keeps the rows whose field equals it; without one, every row.
    private fun matches(row: JsonObject, field: String, query: Map<String, String>) =
        query[field]?.let { text(row, field) == it } ?: true

    /** The [fields] of [row] that it has; paths in `*_url` fields (also of nested objects) become URLs of this server. */
    private fun pick(row: JsonObject, fields: List<String>): JsonObject = JsonObject(
        fields.filter { it in row }.associateWith { field ->
            val value = row.getValue(field)
            val path = (value as? JsonPrimitive)?.takeIf { it.isString }?.content
            if (field.endsWith("_url") && path != null && path.startsWith("/")) JsonPrimitive(origin + path)
            else if (value is JsonObject) pick(value, value.keys.toList()) else value
        },
    )

    /** One page in the form `{count, next, results}`; query `page` (from 1) and `page_size`. */
    private fun page(call: Call, rows: List<JsonObject>, fields: List<String>): JsonElement? {
        val size = call.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE
        val number = call.query["page"]?.toIntOrNull() ?: 1
        val from = (number - 1) * size
        // As the real backend, a page past the last one (other than an empty first page) is not found.
        if (number < 1 || (number > 1 && from >= rows.size)) return null
        val next = if (from + size >= rows.size) null else
            "$origin/api/v1${call.path}?" + (call.query + ("page" to "${number + 1}")).entries
                .joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, "UTF-8") }
        return buildJsonObject {
            put("count", rows.size)
            put("next", next)
            put("results", JsonArray(rows.drop(from).take(size).map { pick(it, fields) }))
        }
    }

    // ── Catalogue ───────────────────────────────────────────────────────

    /** Manga filtered by search (in titles, author and genre names), genre (name or slug), status, translation, slug and is_featured, then ordered. */
    private fun mangaQuery(query: Map<String, String>): List<JsonObject> {
        val search = query["search"]
        val genre = query["genre"]?.let { g -> table("genres").firstOrNull { text(it, "slug") == g }?.let { text(it, "name") } ?: g }
        val rows = table("manga").filter { m ->
            (search == null || (listOf("title", "title_persian", "author").map { text(m, it) } + genreNames(m)).any { it.contains(search, ignoreCase = true) }) &&
                (genre == null || genreNames(m).any { it.equals(genre, ignoreCase = true) }) &&
                matches(m, "status", query) && matches(m, "slug", query) && matches(m, "is_featured", query) &&
                (query["translation"]?.let { text(m, "translation_state") == it } ?: true)
        }
        val ordering = query["ordering"] ?: return rows
        val field = ordering.removePrefix("-")
        // Numbers compare as numbers, anything else (dates in ISO form) as text.
        val sorted = rows.sortedWith { a, b ->
            val (x, y) = text(a, field) to text(b, field)
            val (dx, dy) = x.toDoubleOrNull() to y.toDoubleOrNull()
            if (dx != null && dy != null) dx.compareTo(dy) else x.compareTo(y)
        }
        return if (ordering.startsWith("-")) sorted.reversed() else sorted
    }

    private fun genreNames(m: JsonObject) = (m["genres"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }

    private fun suggest(q: String): JsonElement {
        val titles = mangaQuery(mapOf("search" to q)).take(5)
        return buildJsonObject {
            put("titles", JsonArray(titles.map { pick(it, MANGA_LIST) }))
            put("authors", JsonArray(table("manga").map { text(it, "author") }.distinct().filter { it.contains(q, ignoreCase = true) }.map(::JsonPrimitive)))
            put("genres", JsonArray(table("genres").map { text(it, "name") }.filter { it.contains(q, ignoreCase = true) }.map(::JsonPrimitive)))
        }
    }

    /** A row per genre asked for by slug (every genre when none), each with its manga; empty rows left out. */
    private fun forYou(slugs: List<String>?): JsonElement {
        val genres = table("genres").filter { slugs == null || text(it, "slug") in slugs }
        val rows = genres.map { g -> g to mangaQuery(mapOf("genre" to text(g, "name"))).take(10) }
            .filter { it.second.isNotEmpty() }
            .map { (g, manga) ->
                buildJsonObject {
                    put("genre", pick(g, listOf("slug", "name")))
                    put("manga", JsonArray(manga.map { pick(it, MANGA_LIST) }))
                }
            }
        return buildJsonObject { put("rows", JsonArray(rows)) }
    }

    /** A chapter's pages as `{id, name, pages: [{index, image_url}]}`, from the page count in the seed. */
    // ── News ────────────────────────────────────────────────────────────

    /**
     * Articles of a kind ("all" or none: every kind), of a format ("news" also takes those without
     * one) and matching the search in title, summary or body; newest first.
     */
    private fun newsQuery(query: Map<String, String>): List<JsonObject> {
        val kind = query["kind"]?.takeIf { it != "all" }
        val format = query["format"]
        val search = query["search"]
        return table("news").filter { a ->
            (kind == null || text(a, "kind") == kind) &&
                (format == null || text(a, "format") == format || (format == "news" && text(a, "format").isEmpty())) &&
                (search == null || listOf("title", "summary", "body").any { text(a, it).contains(search, ignoreCase = true) })
        }.sortedByDescending { text(it, "published_at") }
    }

    /** An article with its related manga ids expanded to the manga and its slide paths made URLs. */
    private fun article(row: JsonObject): JsonObject {
        val related = (row["related_manga"] as? JsonArray).orEmpty().mapNotNull { id -> byId("manga", (id as JsonPrimitive).content) }
        val slides = (row["slides"] as? JsonArray).orEmpty().map { JsonPrimitive(origin + (it as JsonPrimitive).content) }
        val items = (row["slide_items"] as? JsonArray).orEmpty().map { item ->
            JsonObject(item.jsonObject + ("image_url" to JsonPrimitive(origin + text(item.jsonObject, "image_url"))))
        }
        return JsonObject(
            row + mapOf(
                "related_manga" to JsonArray(related.map { pick(it, RELATED) }),
                "slides" to JsonArray(slides),
                "slide_items" to JsonArray(items),
            ),
        )
    }

    private fun pages(chapter: JsonObject): JsonElement = buildJsonObject {
        put("id", chapter["id"]!!)
        put("name", chapter["name"]!!)
        val count = text(chapter, "pages").toIntOrNull() ?: 0
        put(
            "pages",
            JsonArray(
                (0 until count).map { index ->
                    buildJsonObject {
                        put("index", index)
                        put("image_url", "$origin/media/pages/${text(chapter, "id")}/$index.jpg")
                    }
                },
            ),
        )
    }

    // ── Sign-in ─────────────────────────────────────────────────────────

    // The codes issued per phone and the signed-in tokens (token to user id); sign-in stands in for
    // the SMS: it accepts the code it issued for that phone and nothing else.
    private val codes = HashMap<String, String>()
    private val tokens = HashMap<String, String>()
    private val USER = listOf("username", "first_name", "last_name", "is_premium", "is_staff")

    private fun detail(text: String) = buildJsonObject { put("detail", text) }

    private fun fields(call: Call) = Json.parseToJsonElement(call.body.ifEmpty { "{}" }).jsonObject

    private fun onboardingConfig(): JsonElement = buildJsonObject {
        // Every install on arm A.
        put("arm_b_percent", 0)
        put("sources", JsonArray(table("acquisition_sources")))
        put("genres", JsonArray(table("genres").map { pick(it, listOf("slug", "name")) }))
    }

    /** Issues a six-digit code for an 11-digit phone starting 09, and hands it back as the dev code. */
    private fun requestOtp(call: Call): JsonElement {
        val phone = (fields(call)["phone"] as? JsonPrimitive)?.content.orEmpty()
        if (!Regex("09\\d{9}").matches(phone)) throw Refusal(400, buildJsonObject { put("phone", JsonArray(listOf(JsonPrimitive("invalid")))) })
        val code = (0 until 6).joinToString("") { kotlin.random.Random.nextInt(10).toString() }
        codes[phone] = code
        return buildJsonObject {
            put("expires_in", 120)
            put("dev_code", code)
        }
    }

    /** Signs in with the code issued for the phone (once), making the account on its first sign-in. */
    private fun verifyOtp(call: Call): JsonElement {
        val body = fields(call)
        val phone = (body["phone"] as? JsonPrimitive)?.content.orEmpty()
        val code = (body["code"] as? JsonPrimitive)?.content
        if (code == null || codes[phone] != code) throw Refusal(400, detail("invalid code"))
        codes.remove(phone)
        val users = data.getValue("users")
        val user = users.firstOrNull { text(it, "phone") == phone } ?: buildJsonObject {
            put("id", (users.maxOfOrNull { text(it, "id").toInt() } ?: 0) + 1)
            put("phone", phone)
            put("username", phone)
            put("first_name", "")
            put("last_name", "")
            put("is_premium", false)
            put("is_staff", false)
        }.also { users += it }
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        tokens[token] = text(user, "id")
        registerDevice(user, body)
        return buildJsonObject {
            put("token", token)
            put("user", me(user))
            put("subscription", buildJsonObject { put("is_premium", user["is_premium"]!!) })
            put("needs_profile", text(user, "first_name").isBlank())
        }
    }

    private fun signedIn(call: Call): JsonObject =
        call.token?.let { tokens[it] }?.let { byId("users", it) } ?: throw Refusal(401, detail("Invalid token."))

    private fun me(user: JsonObject): JsonElement = JsonObject(
        pick(user, USER) + ("asked_acquisition_source" to JsonPrimitive("acquisition_source" in user)),
    )

    /** Sets the fields sent (names, acquisition source, preferred genres); an empty source keeps the one given before. */
    private fun updateMe(call: Call): JsonElement {
        val user = signedIn(call)
        val changes = fields(call).filter { (key, value) ->
            key in listOf("first_name", "last_name", "acquisition_source", "preferred_genres") &&
                !(key == "acquisition_source" && (value as? JsonPrimitive)?.content.isNullOrEmpty() && key in user)
        }
        val updated = JsonObject(user + changes)
        val users = data.getValue("users")
        users[users.indexOf(user)] = updated
        return me(updated)
    }

    // ── Alerts ──────────────────────────────────────────────────────────

    /** The one account's inbox: its read cursor and alert toggles, row 0 of "alerts_state". */
    private var alertsState: JsonObject
        get() = table("alerts_state").first()
        set(value) {
            data.getValue("alerts_state")[0] = value
        }

    private fun instant(iso: String) = OffsetDateTime.parse(iso).toInstant()

    /**
     * The seed's alerts, newest first: `ago_minutes` places each before now, a `manga` id becomes
     * the manga, and each says whether it is after the read cursor.
     */
    private fun alerts(): List<JsonObject> = table("alerts").sortedBy { text(it, "ago_minutes").toLong() }.map { a ->
        val created = Instant.now().minus(Duration.ofMinutes(text(a, "ago_minutes").toLong()))
        val readAt = text(alertsState, "last_read_at")
        val manga = byId("manga", text(a, "manga"))?.let { pick(it, listOf("id", "slug", "title", "thumbnail_small_url")) }
        JsonObject(
            a - "ago_minutes" + mapOf(
                "created_at" to JsonPrimitive(created.toString()),
                "unread" to JsonPrimitive(readAt.isEmpty() || created > instant(readAt)),
                "manga" to (manga ?: JsonNull),
            ),
        )
    }

    /** The account's inbox: the alerts of the categories its preferences don't switch off. */
    private fun inbox() = alerts().filter { text(alertsState.getValue("prefs").jsonObject, text(it, "category")) != "false" }

    /** One page of the inbox older than [before] (from the newest without it), with the unread count. */
    private fun alertsFeed(before: String?): JsonElement {
        val all = inbox()
        val older = all.filter { before == null || instant(text(it, "created_at")) < instant(before) }
        val page = older.take(PAGE_SIZE)
        return buildJsonObject {
            put("results", JsonArray(page))
            put("unread_count", all.count { text(it, "unread") == "true" })
            put("last_read_at", text(alertsState, "last_read_at").ifEmpty { null })
            put("next_before", if (older.size > page.size) text(page.last(), "created_at") else null)
            put("server_time", Instant.now().toString())
        }
    }

    /** Moves the read cursor to `until` (now without it); only forward unless `reset` (an undo). */
    private fun markRead(body: JsonObject): JsonElement {
        val until = (body["until"] as? JsonPrimitive)?.content ?: Instant.now().toString()
        val current = text(alertsState, "last_read_at")
        val next = if (body["reset"] != null || current.isEmpty() || instant(until) > instant(current)) until else current
        alertsState = JsonObject(alertsState + ("last_read_at" to JsonPrimitive(next)))
        return buildJsonObject {
            put("last_read_at", next)
            put("unread_count", inbox().count { text(it, "unread") == "true" })
        }
    }

    // ── Home ────────────────────────────────────────────────────────────

    /** The translations feed: the active ones, the timeline, the latest full release and finish, each manga's state. */
    private fun translations(): JsonElement {
        val rows = table("translations")
        val done = rows.filter { text(it, "status") == "done" }.sortedBy { text(it, "completed_at") }
        return buildJsonObject {
            put("active", JsonArray(rows.filter { text(it, "status") == "translating" }.map { pick(it, TRANSLATION) }))
            put("timeline", JsonArray(rows.map { pick(it, TRANSLATION) }))
            done.lastOrNull { text(it, "source") == "full_release" }?.let { put("full_release", pick(it, TRANSLATION)) }
            done.lastOrNull { text(it, "source") != "full_release" }?.let { finished ->
                put(
                    "just_finished",
                    buildJsonObject {
                        put("item", pick(finished, TRANSLATION))
                        rows.firstOrNull { text(it, "status") == "queued" }?.let { put("next", pick(it, TRANSLATION)) }
                    },
                )
            }
            put("states", buildJsonObject { rows.forEach { put(text(it, "manga"), text(it, "status")) } })
        }
    }

    /** A chapter; an early-access one unlocks `unlocks_in_hours` from now. */
    private fun chapter(row: JsonObject): JsonObject =
        row["unlocks_in_hours"]?.let { JsonObject(row + ("unlocks_at" to JsonPrimitive(OffsetDateTime.now().plusHours(text(row, "unlocks_in_hours").toLong()).toString()))) } ?: row

    /** A poll round, closing `closes_in_hours` from now. */
    private fun round(row: JsonObject): JsonElement = JsonObject(
        pick(row, ROUND) + ("closes_at" to JsonPrimitive(OffsetDateTime.now().plusHours(text(row, "closes_in_hours").toLong()).toString())),
    )

    /** The supporters wall: the counts, and at most [limit] active and former supporters. */
    private fun wall(limit: Int, call: Call): JsonElement {
        val user = call.token?.let { tokens[it] }?.let { byId("users", it) }
        val (active, former) = table("supporters").partition { text(it, "active") == "true" }
        val entry = { row: JsonObject -> JsonObject(pick(row, SUPPORTER) + ("is_me" to JsonPrimitive(user != null && text(row, "user") == text(user, "id")))) }
        return buildJsonObject {
            put("count_active", active.size)
            put("count_former", former.size)
            put("active", JsonArray(active.take(limit).map(entry)))
            put("former", JsonArray(former.take(limit).map(entry)))
            user?.let { put("me", wallMe(it)) }
        }
    }

    /** The caller's place on the wall: opted in while a row of theirs stands there; a supporter by an active subscription. */
    private fun wallMe(user: JsonObject): JsonObject {
        val row = table("supporters").firstOrNull { text(it, "user") == text(user, "id") }
        return buildJsonObject {
            put("opted_in", row != null)
            put("is_supporter", text(subscription(user).jsonObject, "status") == "active")
            row?.let { put("entry", JsonObject(pick(it, SUPPORTER) + ("is_me" to JsonPrimitive(true)))) }
        }
    }

    /** show_on_supporter_wall puts the caller on the wall under their first name, or takes them off. */
    private fun optIn(user: JsonObject, body: JsonObject): JsonElement {
        val rows = data.getValue("supporters")
        rows.removeAll { text(it, "user") == text(user, "id") }
        if (text(body, "show_on_supporter_wall") == "true") {
            val sub = subscription(user).jsonObject
            rows.add(
                buildJsonObject {
                    put("user", text(user, "id"))
                    put("name", text(user, "first_name"))
                    put("initial", text(user, "first_name").take(1))
                    put("since", text(sub, "first_started_at"))
                    put("active", text(sub, "status") == "active")
                },
            )
        }
        return wallMe(user)
    }

    // ── Votes ───────────────────────────────────────────────────────────

    /** A round by id: the open ones in "polls", the past ones in "vote_rounds". */
    private fun pollRow(id: String) = (table("polls") + table("vote_rounds")).firstOrNull { text(it, "id") == id }

    private fun voter(call: Call) = call.token?.let { tokens[it] }

    /**
     * A round as the caller sees it: each candidate's votes are the seed's plus those cast here,
     * with its percent of all votes and the caller's own count; a guest gets is_guest and no allocation.
     */
    private fun poll(row: JsonObject, call: Call): JsonElement {
        val id = text(row, "id")
        val cast = table("vote_allocations").filter { text(it, "poll") == id }
        val user = voter(call)
        val mine = cast.filter { text(it, "user") == user }
        val candidates = (row["candidates"] as? JsonArray).orEmpty().map { c ->
            val cid = text(c.jsonObject, "id")
            val votes = (text(c.jsonObject, "votes").toIntOrNull() ?: 0) + cast.filter { text(it, "candidate") == cid }.sumOf { text(it, "count").toInt() }
            cid to votes
        }
        val total = candidates.sumOf { it.second }
        val base = JsonObject(pick(row, ROUND) + listOfNotNull("last_result_round_id".takeIf { it in row }?.let { it to row.getValue(it) }))
        return JsonObject(
            base + mapOf(
                "is_guest" to JsonPrimitive(user == null),
                "participants" to JsonPrimitive((text(row, "participants").toIntOrNull() ?: 0) + cast.map { text(it, "user") }.distinct().size),
                "my_allocation" to JsonArray(mine.map { pick(it, listOf("candidate", "count")) }),
                "candidates" to JsonArray(
                    (row["candidates"] as? JsonArray).orEmpty().mapIndexed { i, c ->
                        val votes = candidates[i].second
                        JsonObject(
                            pick(c.jsonObject, c.jsonObject.keys.toList()) + mapOf(
                                "votes" to JsonPrimitive(votes),
                                "percent" to JsonPrimitive(if (total == 0) 0.0 else Math.round(votes * 1000.0 / total) / 10.0),
                                "my_count" to JsonPrimitive(mine.filter { text(it, "candidate") == candidates[i].first }.sumOf { text(it, "count").toInt() }),
                            ),
                        )
                    },
                ),
            ) + listOfNotNull(
                text(row, "closes_in_hours").toLongOrNull()?.let { "closes_at" to JsonPrimitive(OffsetDateTime.now().plusHours(it).toString()) },
            ),
        )
    }

    /**
     * Replaces the signed-in voter's allocation in an open round: 403 once the round is closed, 400
     * over_budget (with the budget) past the round's budget, 400 for a candidate not in the round.
     */
    private fun allocate(call: Call): JsonElement? {
        val user = text(signedIn(call), "id")
        val row = pollRow(call.groups[0]) ?: return null
        if (text(row, "is_open") != "true") throw Refusal(403, detail("The round is closed."))
        val lines = (fields(call)["allocations"] as? JsonArray).orEmpty().map { it.jsonObject }
        val budget = text(row, "budget").toIntOrNull() ?: 0
        if (lines.sumOf { text(it, "count").toInt() } > budget) {
            throw Refusal(400, buildJsonObject { put("code", "over_budget"); put("detail", "Over budget."); put("budget", budget) })
        }
        val ids = (row["candidates"] as? JsonArray).orEmpty().map { text(it.jsonObject, "id") }
        if (lines.any { text(it, "candidate") !in ids }) throw Refusal(400, buildJsonObject { put("code", "unknown_candidate"); put("detail", "Not a candidate of this round.") })
        val rows = data.getValue("vote_allocations")
        rows.removeAll { text(it, "poll") == text(row, "id") && text(it, "user") == user }
        lines.filter { text(it, "count").toInt() > 0 }.forEach { line ->
            rows += buildJsonObject {
                put("poll", row["id"]!!)
                put("user", user.toInt())
                put("candidate", line["candidate"]!!)
                put("count", line["count"]!!)
            }
        }
        return poll(row, call)
    }

    // ── Account ─────────────────────────────────────────────────────────

    private val DEVICE = listOf("id", "device_id", "name", "type", "location", "last_active")

    /** The account's subscription; one that never supported has an expired one without a plan. */
    private fun subscription(user: JsonObject): JsonElement =
        table("subscriptions").firstOrNull { text(it, "user") == text(user, "id") }?.let { JsonObject(it - "user") }
            ?: buildJsonObject { put("status", "expired") }

    private fun devices(user: JsonObject) = table("devices").filter { text(it, "user") == text(user, "id") }

    /** A device as the app reads it; the one sending the request is the current one. */
    private fun device(row: JsonObject, call: Call) =
        JsonObject(pick(row, DEVICE) + ("is_current" to JsonPrimitive(text(row, "device_id") == call.device)))

    /** Sign-in registers the device it came from under the account, once. */
    private fun registerDevice(user: JsonObject, body: JsonObject) {
        val id = (body["device_id"] as? JsonPrimitive)?.content ?: return
        val rows = data.getValue("devices")
        if (devices(user).any { text(it, "device_id") == id }) return
        rows += buildJsonObject {
            put("id", (rows.maxOfOrNull { text(it, "id").toInt() } ?: 0) + 1)
            put("user", user["id"]!!)
            put("device_id", id)
            put("name", body["device_name"] ?: JsonPrimitive(""))
        }
    }

    /** Revokes one of the account's devices; the device sending the request can't revoke itself. */
    private fun revokeDevice(call: Call): JsonElement? {
        val row = devices(signedIn(call)).firstOrNull { text(it, "id") == call.groups[0] } ?: return null
        if (text(row, "device_id") == call.device) throw Refusal(400, detail("The current device can't be revoked."))
        data.getValue("devices").remove(row)
        return JsonObject(emptyMap())
    }

    // ── Account data ────────────────────────────────────────────────────

    // Fields of RemoteCategory, RemoteLibraryEntry and RemoteProgress.
    private val LIBRARY_CATEGORY = listOf("id", "name", "order", "flags")
    private val LIBRARY = listOf("id", "manga", "categories")
    private val PROGRESS = listOf("chapter", "read", "bookmark", "last_page_read", "last_modified_at")

    /** The signed-in account's rows of [name], oldest first. */
    private fun owned(name: String, call: Call): List<JsonObject> {
        val user = text(signedIn(call), "id")
        return table(name).filter { text(it, "user") == user }
    }

    /**
     * Keeps the body as the account's row of [name], replacing the one with the same [key] (a
     * category by name, a library entry by manga); answers its id.
     */
    private fun keep(name: String, call: Call, key: String): JsonElement {
        val user = signedIn(call)
        val body = fields(call)
        val rows = data.getValue(name)
        val old = owned(name, call).firstOrNull { text(it, key) == text(body, key) }
        val id = old?.get("id") ?: JsonPrimitive((rows.maxOfOrNull { text(it, "id").toLong() } ?: 0) + 1)
        val row = JsonObject(body + mapOf("id" to id, "user" to user.getValue("id")))
        if (old == null) rows += row else rows[rows.indexOf(old)] = row
        return buildJsonObject { put("id", id) }
    }

    /** Keeps each chapter's progress of a batch as the account's, stamped now; answers how many it kept. */
    private fun progress(call: Call): JsonElement {
        val user = signedIn(call).getValue("id")
        val batch = Json.parseToJsonElement(call.body).jsonArray.map { it.jsonObject }
        val rows = data.getValue("progress")
        batch.forEach { p ->
            rows.removeAll { text(it, "user") == user.toString() && text(it, "chapter") == text(p, "chapter") }
            rows += JsonObject(p + mapOf("user" to user, "last_modified_at" to JsonPrimitive(Instant.now().toString())))
        }
        return buildJsonObject { put("updated", batch.size) }
    }

    /** Keeps each event of a batch under the device that sent it (none for a guest); answers how many it kept. */
    private fun events(call: Call): JsonElement {
        val batch = Json.parseToJsonElement(call.body).jsonArray.map { it.jsonObject }
        data.getValue("events") += batch.map { JsonObject(it + ("device" to JsonPrimitive(call.device))) }
        return buildJsonObject { put("received", batch.size) }
    }

    // ── Image reports ───────────────────────────────────────────────────

    private const val REPORT_RATE = 5

    /** Keeps a page report (under the account when signed in) and answers its id and claim token. */
    private fun reportImage(call: Call): JsonElement {
        val body = fields(call)
        val rows = data.getValue("image_reports")
        val minuteAgo = Instant.now().minusSeconds(60)
        if (rows.count { text(it, "device_id") == text(body, "device_id") && Instant.parse(text(it, "created_at")) > minuteAgo } >= REPORT_RATE) {
            throw Refusal(429, detail("Too many reports."))
        }
        val user = call.token?.let { tokens[it] }
        val report = JsonObject(
            body + mapOf(
                "id" to JsonPrimitive(rows.size + 1),
                "claim_token" to JsonPrimitive(java.util.UUID.randomUUID().toString()),
                "user" to (user?.let { JsonPrimitive(it.toInt()) } ?: JsonNull),
                "created_at" to JsonPrimitive(Instant.now().toString()),
            ),
        )
        rows += report
        return JsonObject(report.filterKeys { it == "id" || it == "claim_token" })
    }

    /** Gives the report to the signed-in account when the claim token is its own; 404 for an unknown report. */
    private fun claimReport(call: Call): JsonElement? {
        val user = signedIn(call)
        val rows = data.getValue("image_reports")
        val row = rows.firstOrNull { text(it, "id") == call.groups[0] } ?: return null
        if (text(row, "claim_token") != text(fields(call), "claim_token")) throw Refusal(403, detail("Not this report's claim token."))
        rows[rows.indexOf(row)] = JsonObject(row + ("user" to user["id"]!!))
        return buildJsonObject { put("id", row["id"]!!); put("claimed", true) }
    }

    // ── Billing ─────────────────────────────────────────────────────────

    /**
     * A checkout for a plan: the payment is kept unpaid and the gateway URL points at a page that
     * takes no money (the gateway can't be had here), so no subscription ever changes.
     */
    private fun checkout(call: Call): JsonElement {
        val user = signedIn(call)
        val code = (fields(call)["plan_code"] as? JsonPrimitive)?.content
        table("plans").firstOrNull { text(it, "code") == code } ?: throw Refusal(400, detail("Unknown plan."))
        val payments = data.getValue("payments")
        val authority = "A${payments.size + 1}"
        payments += buildJsonObject {
            put("authority", authority)
            put("user", user["id"]!!)
            put("plan_code", code)
            put("status", "unpaid")
        }
        return buildJsonObject {
            put("gateway_url", "$origin/gateway/$authority/")
            put("authority", authority)
        }
    }
}
