package tachiyomi.data

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

/**
 * The constructor takes manga_id first, then category_id. Callers must keep that order.
 */
public class Mangas_categoriesQueriesExternalSyntheticLambda0(
    manga_id: Long,
    category_id: Long
) : Function1<Any?, Unit> {
    public val category_id: Long = category_id

    public val manga_id: Long = manga_id

    /**
     * Binds manga_id at index 0 and category_id at index 1. Swapping the binds puts each value on
     * the other placeholder.
     */
    public override operator fun invoke(p0: Any?): Unit {
        val statement = p0 as SqlPreparedStatement
        statement.bindLong(0, this.manga_id)
        statement.bindLong(1, this.category_id)
        return Unit
    }
}
