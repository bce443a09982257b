/*
 * Writes and then reads back one manga row keyed by source and url, within the caller's
 * transaction. The order is fixed: the conditional INSERT, the flag-driven UPDATE, then the SELECT
 * whose cursor goes to the supplied function. Both writes get their parameters from
 * InsertNetworkMangaBinding built from the same query, so every step targets one pair. For an
 * existing favorite both writes leave the row alone and its stored values come back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.data

import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

// Inserts the manga if it is missing, refreshes its details when it is not a favorite, then selects it.
class InsertNetworkMangaTransaction : Function1<Any?, Any?> {
    /**
     * Converts the select's cursor into the returned QueryResult; invoke passes it to executeQuery
     * unchanged.
     */
    private val function: (SqlCursor) -> QueryResult<Any?>

    private val queries: MangasQueries

    private val query: MangasQueries.InsertNetworkMangaQuery

    constructor(queries: MangasQueries, function: (SqlCursor) -> QueryResult<Any?>, query: MangasQueries.InsertNetworkMangaQuery) : super() {
        this.function = function
        this.queries = queries
        this.query = query
    }

    override operator fun invoke(transaction: Any?): Any? {
        // Throws ClassCastException unless called with a transaction, so this only runs inside
        // one.
        transaction as TransactionWithReturn<*>
        // Fetched on every call; the cast throws if level holds anything other than a SqlDriver.
        val driver = queries.level as SqlDriver
        // The count 22 must equal the placeholders: 20 in the SELECT list, where last_modified_at
        // is a literal 0, plus source and url in NOT EXISTS.
        driver.execute(1367570056, """
            |INSERT INTO mangas(
            |        source, url, artist, author, description, genre, title, status, thumbnail_url, favorite,
            |        last_update, next_update, initialized, viewer, chapter_flags, cover_last_modified, date_added,
            |        update_strategy, calculate_interval, last_modified_at, version
            |    )
            |    SELECT
            |        ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,
            |        ?, ?, ?, ?, ?, ?, ?,
            |        ?, ?, 0, ?
            |    WHERE NOT EXISTS(SELECT 0 FROM mangas WHERE source = ? AND url = ?)
        """.trimMargin(), 22) {
            InsertNetworkMangaBinding(0, query, queries)(this)
        }
        // Runs after the insert, so a row just added with favorite false is rewritten here too for
        // its flagged fields and initialized; 19 counts 16 CASE placeholders, initialized, source
        // and url.
        driver.execute(1367570057, """
            |UPDATE mangas
            |    SET
            |        title = CASE WHEN ? THEN ? ELSE title END,
            |        thumbnail_url = CASE WHEN ? THEN ? ELSE thumbnail_url END,
            |        author = CASE WHEN ? THEN ? ELSE author END,
            |        artist = CASE WHEN ? THEN ? ELSE artist END,
            |        description = CASE WHEN ? THEN ? ELSE description END,
            |        genre = CASE WHEN ? THEN ? ELSE genre END,
            |        status = CASE WHEN ? THEN ? ELSE status END,
            |        update_strategy = CASE WHEN ? THEN ? ELSE update_strategy END,
            |        initialized = ?
            |    WHERE source = ?
            |    AND url = ?
            |    AND favorite = 0
        """.trimMargin(), 19) {
            InsertNetworkMangaBinding(1, query, queries)(this)
        }
        // LIMIT 1 caps the result at one row, even if several rows share the pair.
        return driver.executeQuery(identifier = 1367570058,
            sql = """
            |SELECT mangas._id, mangas.source, mangas.url, mangas.artist, mangas.author, mangas.description, mangas.genre, mangas.title, mangas.status, mangas.thumbnail_url, mangas.favorite, mangas.last_update, mangas.next_update, mangas.initialized, mangas.viewer, mangas.chapter_flags, mangas.cover_last_modified, mangas.date_added, mangas.filtered_scanlators, mangas.update_strategy, mangas.calculate_interval, mangas.last_modified_at, mangas.favorite_modified_at, mangas.version, mangas.is_syncing, mangas.notes
            |    FROM mangas
            |    WHERE source = ?
            |    AND url = ?
            |    LIMIT 1
            """.trimMargin(), function, 2) {
            // Fills the select's 2 placeholders; they must carry the source and url bound above,
            // or a different row, or none, is read back.
            UpdatesQueryBinder(query, 17).invoke(this)
        }
    }
}
