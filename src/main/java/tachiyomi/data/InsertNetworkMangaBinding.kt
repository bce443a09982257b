/*
 * Supplies the positional parameters for the two write statements of InsertNetworkMangaTransaction
 * and doubles as a callback that drives a suspend block to completion. A numeric id given at
 * construction picks the behaviour, and first and second carry the inputs that branch casts them
 * to. Bindings are purely positional, so each instance must be applied to the statement whose
 * placeholders it was written for.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.data

import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking

class InsertNetworkMangaBinding : Function1<Any?, Any?> {
    /**
     * Fixed at construction; ids 0 and 1 need first to be an InsertNetworkMangaQuery and second a
     * MangasQueries, any other id a CoroutineContext and a suspend block, or invoke's casts throw.
     */
    private val classId: Int

    private val first: Any?

    private val second: Any?

    constructor(classId: Int, first: Any?, second: Any?) : super() {
        this.classId = classId
        this.first = first
        this.second = second
    }

    /**
     * Returns Unit after binding and the block's result otherwise; for ids 0 and 1 parameter must
     * be a SqlPreparedStatement.
     */
    override operator fun invoke(parameter: Any?): Any? {
        val updateStrategyAdapter = UpdateStrategyColumnAdapter
        val stringlistAdapter = StringListColumnAdapter
        // 0 binds the insert statement, 1 the update statement; any other id runs a suspending block
        when (classId) {
            // Binds 22 slots: 0–19 fill the VALUES list in column order, skipping
            // last_modified_at, which the SQL fixes at 0, so version lands at 19.
            0 -> {
                val query = first as MangasQueries.InsertNetworkMangaQuery
                val mangasQueries = second as MangasQueries
                val mangasAdapter = mangasQueries.mangasAdapter
                val `this`: SqlPreparedStatement = parameter as SqlPreparedStatement
                `this`.bindLong(0, query.source)
                `this`.bindString(1, query.url)
                `this`.bindString(2, query.artist)
                `this`.bindString(3, query.author)
                `this`.bindString(4, query.description)
                val genre = query.genre
                // A null genre is bound as SQL NULL without going through the adapter.
                `this`.bindString(5,
                    if (genre != null) stringlistAdapter.encode(genre) else null)
                `this`.bindString(6, query.title)
                `this`.bindLong(7, query.status)
                `this`.bindString(8, query.thumbnailUrl)
                `this`.bindBoolean(9, query.favorite)
                `this`.bindLong(10, query.lastUpdate)
                `this`.bindLong(11, query.nextUpdate)
                `this`.bindBoolean(12, query.initialized)
                `this`.bindLong(13, query.viewerFlags)
                `this`.bindLong(14, query.chapterFlags)
                `this`.bindLong(15, query.coverLastModified)
                `this`.bindLong(16, query.dateAdded)
                `this`.bindLong(17,
                    updateStrategyAdapter.encode(query.updateStrategy))
                `this`.bindLong(18, query.calculateInterval)
                `this`.bindLong(19, query.version)
                // Source and url are bound again for the NOT EXISTS check, turning the insert into
                // a no-op when that pair already has a row.
                `this`.bindLong(20, query.source)
                `this`.bindString(21, query.url)
                return Unit
            }

            // Binds 19 slots as flag/value pairs for the eight CASE columns at 0–15, updateDetails
            // again at 16 as the value of initialized, then source and url. Example: updateTitle
            // true, updateCover false, updateDetails false changes only title and sets initialized
            // to false.
            1 -> {
                val query = first as MangasQueries.InsertNetworkMangaQuery
                val mangasQueries = second as MangasQueries
                val mangasAdapter = mangasQueries.mangasAdapter
                val `this`: SqlPreparedStatement = parameter as SqlPreparedStatement
                `this`.bindBoolean(0, query.updateTitle)
                `this`.bindString(1, query.title)
                `this`.bindBoolean(2, query.updateCover)
                `this`.bindString(3, query.thumbnailUrl)
                `this`.bindBoolean(4, query.updateDetails)
                `this`.bindString(5, query.author)
                `this`.bindBoolean(6, query.updateDetails)
                `this`.bindString(7, query.artist)
                `this`.bindBoolean(8, query.updateDetails)
                `this`.bindString(9, query.description)
                `this`.bindBoolean(10, query.updateDetails)
                val genre = query.genre
                `this`.bindString(11,
                    if (genre != null) stringlistAdapter.encode(genre) else null)
                `this`.bindBoolean(12, query.updateDetails)
                `this`.bindLong(13, query.status)
                `this`.bindBoolean(14, query.updateDetails)
                `this`.bindLong(15,
                    updateStrategyAdapter.encode(query.updateStrategy))
                `this`.bindBoolean(16, query.updateDetails)
                `this`.bindLong(17, query.source)
                `this`.bindString(18, query.url)
                return Unit
            }

            else -> {
                // Blocks the calling thread on this context until body finishes, returning its
                // result; an exception from body propagates out of invoke.
                val context = first as CoroutineContext
                val body = second as suspend () -> Any?
                val `this`: TransactionWithReturn<*>? = parameter as TransactionWithReturn<*>?
                return runBlocking(context) { body() }
            }
        }
    }
}
