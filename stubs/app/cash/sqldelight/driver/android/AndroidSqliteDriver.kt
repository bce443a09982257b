/*
 * Stand-in for AndroidSqliteDriver of app.cash.sqldelight:android-driver (an AAR, not on the class
 * path): a SqlDriver over Android's own SQLiteDatabase. Unlike the real one, its Callback hands
 * over an android.database.sqlite.SQLiteDatabase and statements are not cached.
 */
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

/**
 * Runs SQLDelight statements and transactions directly on an Android SQLiteDatabase. Unlike
 * SQLDelight's driver, its constructors take no open-helper factory, cache size,
 * no-backup-directory flag or cursor window size.
 */
class AndroidSqliteDriver private constructor(
    private val openHelper: SQLiteOpenHelper?,
    database: SQLiteDatabase?,
) : SqlDriver {

    /** Opens (creating or migrating through [callback]) the database file [name]; null keeps it in memory. */
    constructor(
        schema: SqlSchema<QueryResult.Value<Unit>>,
        context: Context,
        name: String? = null,
        callback: Callback = Callback(schema),
    ) : this(
        object : SQLiteOpenHelper(context, name, null, schema.version.toInt()) {
            override fun onConfigure(db: SQLiteDatabase) = callback.onConfigure(db)
            override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
                callback.onUpgrade(db, oldVersion, newVersion)
            override fun onOpen(db: SQLiteDatabase) = callback.onOpen(db)
        },
        null,
    )

    /**
     * Takes the framework SQLiteDatabase, where SQLDelight's driver takes a SupportSQLiteDatabase.
     */
    constructor(database: SQLiteDatabase) : this(null, database)

    private val database: SQLiteDatabase by lazy { openHelper?.writableDatabase ?: database!! }

    private val transactions = ThreadLocal<Transacter.Transaction>()

    private val listeners = linkedMapOf<String, MutableSet<Query.Listener>>()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
        }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.remove(listener) }
        }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val toNotify = linkedSetOf<Query.Listener>()
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.let(toNotify::addAll) }
        }
        toNotify.forEach(Query.Listener::queryResultsChanged)
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        val transaction = Transaction(enclosing)
        transactions.set(transaction)
        if (enclosing == null) {
            database.beginTransactionNonExclusive()
        }
        return QueryResult.Value(transaction)
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    inner class Transaction(
        override val enclosingTransaction: Transacter.Transaction?,
    ) : Transacter.Transaction() {
        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            if (enclosingTransaction == null) {
                if (successful) {
                    database.setTransactionSuccessful()
                }
                database.endTransaction()
            }
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> = database.compileStatement(sql).use { statement ->
        binders?.invoke(AndroidStatement(statement))
        QueryResult.Value(statement.executeUpdateDelete().toLong())
    }

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val cursor = database.rawQueryWithFactory(
            { _, cursorDriver, editTable, query ->
                binders?.invoke(AndroidStatement(query))
                SQLiteCursor(cursorDriver, editTable, query)
            },
            sql,
            null,
            "",
        )
        // The cursor always gets a null window size here, while SQLDelight's driver passes the
        // windowSizeBytes it was built with.
        return cursor.use { QueryResult.Value(mapper(AndroidCursor(it, null)).value) }
    }

    override fun close() {
        openHelper?.close() ?: database.close()
    }

    /** Creates the schema in a new database and migrates an older one. */
    open class Callback(
        private val schema: SqlSchema<QueryResult.Value<Unit>>,
        private vararg val callbacks: AfterVersion,
    ) {
        open fun onConfigure(db: SQLiteDatabase) {}

        open fun onCreate(db: SQLiteDatabase) {
            schema.create(AndroidSqliteDriver(db))
        }

        open fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            schema.migrate(AndroidSqliteDriver(db), oldVersion.toLong(), newVersion.toLong(), *callbacks)
        }

        open fun onOpen(db: SQLiteDatabase) {}
    }
}

/** Binds by SQLDelight's 0-based index to SQLite's 1-based one; null binds NULL. */
private class AndroidStatement(private val program: SQLiteProgram) : SqlPreparedStatement {
    override fun bindBytes(index: Int, bytes: ByteArray?) {
        if (bytes == null) program.bindNull(index + 1) else program.bindBlob(index + 1, bytes)
    }

    override fun bindLong(index: Int, long: Long?) {
        if (long == null) program.bindNull(index + 1) else program.bindLong(index + 1, long)
    }

    override fun bindDouble(index: Int, double: Double?) {
        if (double == null) program.bindNull(index + 1) else program.bindDouble(index + 1, double)
    }

    override fun bindString(index: Int, string: String?) {
        if (string == null) program.bindNull(index + 1) else program.bindString(index + 1, string)
    }

    override fun bindBoolean(index: Int, boolean: Boolean?) {
        bindLong(index, boolean?.let { if (it) 1L else 0L })
    }
}
