/*
 * Defines the app's SQLite database for SQLDelight. DatabaseImpl hands out one query object per
 * table or view, all built on the same driver, and gets transaction handling from TransacterImpl.
 * The nested Schema object either builds a fresh database at the current layout in create, or
 * moves an older database forward in migrate. migrate splits the version range at each
 * AfterVersion callback: it runs migrateInternal for the steps below a callback, then the
 * callback, then the remaining steps. migrateInternal is a chain of separate blocks, each guarded
 * by a version test, so any version range replays just the steps inside it, in ascending order.
 */
package tachiyomi.data.data

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import app.cash.sqldelight.TransacterImpl

import tachiyomi.data.CategoriesQueries
import tachiyomi.data.ChaptersQueries
import tachiyomi.data.Database
import tachiyomi.data.Excluded_scanlatorsQueries
import tachiyomi.data.History
import tachiyomi.data.HistoryQueries
import tachiyomi.data.Mangas
import tachiyomi.data.MangasQueries
import tachiyomi.data.Mangas_categoriesQueries
import tachiyomi.data.SourcesQueries
import tachiyomi.view.HistoryViewQueries
import tachiyomi.view.LibraryViewQueries
import tachiyomi.view.UpdatesViewQueries

/**
 * Bundles the query objects behind the Database interface and does no work beyond construction.
 * The two adapters are the SQLDelight column adapters for the history and mangas row types. Each
 * adapter is passed to every query object that reads those columns, so one mapping governs both a
 * table and the view built on it.
 */
internal class DatabaseImpl(
    driver: SqlDriver,
    historyAdapter: History.Adapter,
    mangasAdapter: Mangas.Adapter,
) : TransacterImpl(driver), Database {
    /**
     * Query objects built without an adapter read only column types that SQLDelight maps by
     * default. Every one receives the same driver that is given to TransacterImpl, so the
     * statements they run can take part in a transaction opened through this object.
     */
    override val categoriesQueries: CategoriesQueries = CategoriesQueries(driver)
    override val chaptersQueries: ChaptersQueries = ChaptersQueries(driver)
    override val excluded_scanlatorsQueries: Excluded_scanlatorsQueries = Excluded_scanlatorsQueries(driver)
    /**
     * historyAdapter goes to both the table queries and the historyView queries, so history
     * columns decode the same way whichever of the two a caller reads them through.
     */
    override val historyQueries: HistoryQueries = HistoryQueries(driver, historyAdapter)
    override val historyViewQueries: HistoryViewQueries = HistoryViewQueries(driver, historyAdapter)
    /**
     * libraryView selects M.* from mangas, so its rows carry every mangas column and need the same
     * mangasAdapter as the mangas table queries.
     */
    override val libraryViewQueries: LibraryViewQueries = LibraryViewQueries(driver, mangasAdapter)
    override val mangasQueries: MangasQueries = MangasQueries(driver, mangasAdapter)
    override val mangas_categoriesQueries: Mangas_categoriesQueries = Mangas_categoriesQueries(driver)
    override val sourcesQueries: SourcesQueries = SourcesQueries(driver)
    override val updatesViewQueries: UpdatesViewQueries = UpdatesViewQueries(driver)

    /**
     * Holds the version number SQLDelight compares with the stored one, and the two ways to reach
     * it. create and migrate must end at the same layout. Any table, column, view, trigger or
     * index added through a new migration block must also be added to create, and version must be
     * raised to one past the new block's number.
     */
    internal object Schema : SqlSchema<QueryResult.Value<Unit>> {
        // Current layout number. The last block in migrateInternal is guarded by newVersion > 42,
        // so a database migrated to 43 has passed through every block. Raising this value without
        // adding a matching block changes nothing in existing databases.
        override val version: Long
            get() = 43

        // Builds an empty database directly at the current layout, without going through migrate.
        // Statements run in dependency order: tables first, then the views that read them, then
        // triggers and indexes, and last the seed row for category 0, so that insert already fires
        // the category triggers. Every call passes a null identifier, which tells SQLDelight not
        // to cache the prepared statement, and 0 bound parameters, since every value is written
        // into the SQL itself.
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Categories keep sync bookkeeping next to their visible fields. version counts local
            // edits, uid is filled with a random value by insert_category_uid when it is left at
            // 0, last_modified_at holds Unix seconds, and a nonzero is_syncing keeps
            // update_category_version from counting a write.
            driver.execute(
                null,
                """
                |CREATE TABLE categories(
                |    _id INTEGER NOT NULL PRIMARY KEY,
                |    name TEXT NOT NULL,
                |    sort INTEGER NOT NULL,
                |    flags INTEGER NOT NULL,
                |    manga_order TEXT NOT NULL,
                |    version INTEGER NOT NULL DEFAULT 0,
                |    uid INTEGER NOT NULL DEFAULT 0,
                |    last_modified_at INTEGER NOT NULL DEFAULT 0,
                |    is_syncing INTEGER NOT NULL DEFAULT 0
                |)
                """.trimMargin(),
                0,
            )
            // Chapters point at mangas through manga_id and are removed together with their manga
            // by ON DELETE CASCADE, which SQLite applies only while foreign key enforcement is
            // switched on for the connection. This table is created before mangas, which is
            // allowed because SQLite does not check that a referenced table exists when a foreign
            // key is declared.
            driver.execute(
                null,
                """
                |CREATE TABLE chapters(
                |    _id INTEGER NOT NULL PRIMARY KEY,
                |    manga_id INTEGER NOT NULL,
                |    url TEXT NOT NULL,
                |    name TEXT NOT NULL,
                |    scanlator TEXT,
                |    read INTEGER NOT NULL,
                |    bookmark INTEGER NOT NULL,
                |    last_page_read INTEGER NOT NULL,
                |    chapter_number REAL NOT NULL,
                |    source_order INTEGER NOT NULL,
                |    date_fetch INTEGER NOT NULL,
                |    date_upload INTEGER NOT NULL,
                |    last_modified_at INTEGER NOT NULL DEFAULT 0,
                |    version INTEGER NOT NULL DEFAULT 0,
                |    is_syncing INTEGER NOT NULL DEFAULT 0,
                |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                |    ON DELETE CASCADE
                |)
                """.trimMargin(),
                0,
            )
            // Each row hides one scanlator name for one manga. There is no primary key or unique
            // constraint. libraryView and updatesView match rows by manga_id and by exact equality
            // of the scanlator text.
            driver.execute(
                null,
                """
                |CREATE TABLE excluded_scanlators(
                |    manga_id INTEGER NOT NULL,
                |    scanlator TEXT NOT NULL,
                |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                |    ON DELETE CASCADE
                |)
                """.trimMargin(),
                0,
            )
            // chapter_id is UNIQUE, so a chapter has at most one history row. libraryView relies
            // on this: joining history onto chapters never multiplies a chapter row, so count(*)
            // there still counts one row per chapter.
            driver.execute(
                null,
                """
                |CREATE TABLE history(
                |    _id INTEGER NOT NULL PRIMARY KEY,
                |    chapter_id INTEGER NOT NULL UNIQUE,
                |    last_read INTEGER,
                |    time_read INTEGER NOT NULL,
                |    FOREIGN KEY(chapter_id) REFERENCES chapters (_id)
                |    ON DELETE CASCADE
                |)
                """.trimMargin(),
                0,
            )
            // The columns that migrations appended over time sit here in the same order as the
            // ALTER TABLE steps add them: update_strategy, calculate_interval, last_modified_at,
            // favorite_modified_at, version, is_syncing, notes. A fresh database and a migrated
            // one therefore have matching column positions, so M.* in libraryView yields the same
            // column order in both.
            driver.execute(
                null,
                """
                |CREATE TABLE mangas(
                |    _id INTEGER NOT NULL PRIMARY KEY,
                |    source INTEGER NOT NULL,
                |    url TEXT NOT NULL,
                |    artist TEXT,
                |    author TEXT,
                |    description TEXT,
                |    genre TEXT,
                |    title TEXT NOT NULL,
                |    status INTEGER NOT NULL,
                |    thumbnail_url TEXT,
                |    favorite INTEGER NOT NULL,
                |    last_update INTEGER,
                |    next_update INTEGER,
                |    initialized INTEGER NOT NULL,
                |    viewer INTEGER NOT NULL,
                |    chapter_flags INTEGER NOT NULL,
                |    cover_last_modified INTEGER NOT NULL,
                |    date_added INTEGER NOT NULL,
                |    filtered_scanlators TEXT,
                |    update_strategy INTEGER NOT NULL DEFAULT 0,
                |    calculate_interval INTEGER DEFAULT 0 NOT NULL,
                |    last_modified_at INTEGER NOT NULL DEFAULT 0,
                |    favorite_modified_at INTEGER,
                |    version INTEGER NOT NULL DEFAULT 0,
                |    is_syncing INTEGER NOT NULL DEFAULT 0,
                |    notes TEXT NOT NULL DEFAULT ""
                |)
                """.trimMargin(),
                0,
            )
            // Many-to-many link between mangas and categories. A link disappears when either its
            // manga or its category is deleted. A manga with no row here shows up in libraryView
            // with categories '0'.
            driver.execute(
                null,
                """
                |CREATE TABLE mangas_categories(
                |    _id INTEGER NOT NULL PRIMARY KEY,
                |    manga_id INTEGER NOT NULL,
                |    category_id INTEGER NOT NULL,
                |    FOREIGN KEY(category_id) REFERENCES categories (_id)
                |    ON DELETE CASCADE,
                |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                |    ON DELETE CASCADE
                |)
                """.trimMargin(),
                0,
            )
            // Stores a language and a name per source id. No foreign key ties this table to
            // mangas.source, so rows here can exist for sources that no manga uses, and the
            // reverse.
            driver.execute(
                null,
                """
                |CREATE TABLE sources(
                |    _id INTEGER NOT NULL PRIMARY KEY,
                |    lang TEXT NOT NULL,
                |    name TEXT NOT NULL
                |)
                """.trimMargin(),
                0,
            )
            // One row per history entry, joined to its chapter and manga. The max_last_read
            // subquery groups history by manga and takes MAX(last_read). SQLite fills a bare
            // column in a MAX aggregate from the row that holds the maximum, so chapter_id there
            // is the chapter read most recently. Example: history for chapters 7 and 9 of one
            // manga, with last_read 100 and 250. Both rows get maxReadAt 250 and
            // maxReadAtChapterId 9. Inner joins drop history whose chapter or manga is gone.
            driver.execute(
                null,
                """
                |CREATE VIEW historyView AS
                |SELECT
                |    history._id AS id,
                |    mangas._id AS mangaId,
                |    chapters._id AS chapterId,
                |    mangas.title,
                |    mangas.thumbnail_url AS thumbnailUrl,
                |    mangas.source,
                |    mangas.favorite,
                |    mangas.cover_last_modified,
                |    chapters.chapter_number AS chapterNumber,
                |    history.last_read AS readAt,
                |    history.time_read AS readDuration,
                |    max_last_read.last_read AS maxReadAt,
                |    max_last_read.chapter_id AS maxReadAtChapterId
                |FROM mangas
                |JOIN chapters
                |ON mangas._id = chapters.manga_id
                |JOIN history
                |ON chapters._id = history.chapter_id
                |JOIN (
                |    SELECT chapters.manga_id,chapters._id AS chapter_id, MAX(history.last_read) AS last_read
                |    FROM chapters JOIN history
                |    ON chapters._id = history.chapter_id
                |    GROUP BY chapters.manga_id
                |) AS max_last_read
                |ON chapters.manga_id = max_last_read.manga_id
                """.trimMargin(),
                0,
            )
            // One row per favorite manga: all manga columns plus chapter totals. Subquery C drops
            // chapters whose scanlator is excluded for that manga. A chapter with a NULL scanlator
            // matches no exclusion row, so it is kept. Mangas without chapters get NULL from the
            // LEFT JOIN, and coalesce turns that into 0. MC joins category ids with group_concat,
            // so links to categories 2 and 5 give text such as "2,5" (SQLite does not fix the
            // order), and a manga with no links gets '0'.
            driver.execute(
                null,
                """
                |CREATE VIEW libraryView AS
                |SELECT
                |    M.*,
                |    coalesce(C.total, 0) AS totalCount,
                |    coalesce(C.readCount, 0) AS readCount,
                |    coalesce(C.latestUpload, 0) AS latestUpload,
                |    coalesce(C.fetchedAt, 0) AS chapterFetchedAt,
                |    coalesce(C.lastRead, 0) AS lastRead,
                |    coalesce(C.bookmarkCount, 0) AS bookmarkCount,
                |    coalesce(MC.categories, '0') AS categories
                |FROM mangas M
                |LEFT JOIN (
                |    SELECT
                |        chapters.manga_id,
                |        count(*) AS total,
                |        sum(read) AS readCount,
                |        coalesce(max(chapters.date_upload), 0) AS latestUpload,
                |        coalesce(max(history.last_read), 0) AS lastRead,
                |        coalesce(max(chapters.date_fetch), 0) AS fetchedAt,
                |        sum(chapters.bookmark) AS bookmarkCount
                |    FROM chapters
                |    LEFT JOIN excluded_scanlators
                |    ON chapters.manga_id = excluded_scanlators.manga_id
                |    AND chapters.scanlator = excluded_scanlators.scanlator
                |    LEFT JOIN history
                |    ON chapters._id = history.chapter_id
                |    WHERE excluded_scanlators.scanlator IS NULL
                |    GROUP BY chapters.manga_id
                |) AS C
                |ON M._id = C.manga_id
                |LEFT JOIN (
                |    SELECT manga_id, group_concat(category_id) AS categories
                |    FROM mangas_categories
                |    GROUP BY manga_id
                |) AS MC
                |ON MC.manga_id = M._id
                |WHERE M.favorite = 1
                """.trimMargin(),
                0,
            )
            // Chapters of favorite mangas that were fetched strictly after the manga was added,
            // newest fetch first. Example: with date_added 1000, a chapter with date_fetch 1000 is
            // left out and one with 1001 is included. Excluded scanlators are not filtered out
            // here. Instead, excludedScanlator is non-null on the rows whose scanlator is excluded
            // for that manga, so readers can filter them.
            driver.execute(
                null,
                """
                |CREATE VIEW updatesView AS
                |SELECT
                |    mangas._id AS mangaId,
                |    mangas.title AS mangaTitle,
                |    chapters._id AS chapterId,
                |    chapters.name AS chapterName,
                |    chapters.scanlator,
                |    chapters.url AS chapterUrl,
                |    chapters.read,
                |    chapters.bookmark,
                |    chapters.last_page_read,
                |    mangas.source,
                |    mangas.favorite,
                |    mangas.thumbnail_url AS thumbnailUrl,
                |    mangas.cover_last_modified AS coverLastModified,
                |    chapters.date_upload AS dateUpload,
                |    chapters.date_fetch AS datefetch,
                |    excluded_scanlators.scanlator AS excludedScanlator
                |FROM mangas JOIN chapters
                |ON mangas._id = chapters.manga_id
                |LEFT JOIN excluded_scanlators
                |ON mangas._id = excluded_scanlators.manga_id
                |AND chapters.scanlator = excluded_scanlators.scanlator
                |WHERE favorite = 1
                |AND date_fetch > date_added
                |ORDER BY date_fetch DESC
                """.trimMargin(),
                0,
            )
            // Blocks deleting any category whose id is 0 or below, which covers the category 0 row
            // inserted at the end of create. RAISE(ABORT) fails the whole DELETE statement and
            // undoes its changes so far, so deleting all categories in one statement removes none
            // of them while that row exists.
            driver.execute(
                null,
                """CREATE TRIGGER IF NOT EXISTS system_category_delete_trigger BEFORE DELETE
ON categories
BEGIN SELECT CASE
    WHEN old._id <= 0 THEN
        RAISE(ABORT, "System category can't be deleted")
    END;
END""",
                0,
            )
            // Counts a local edit only when name, sort or flags actually changed and is_syncing is
            // 0. Writes applied while syncing, and updates that touch only other columns, leave
            // version alone. The trigger's own UPDATE changes only version and last_modified_at,
            // so its WHEN clause is false for that write.
            driver.execute(
                null,
                """CREATE TRIGGER update_category_version AFTER UPDATE ON categories
WHEN new.is_syncing = 0 AND (
    new.name != old.name OR
    new.sort != old.sort OR
    new.flags != old.flags
)
BEGIN
    UPDATE categories
    SET version = version + 1,
        last_modified_at = strftime('%s', 'now')
    WHERE _id = new._id;
END""",
                0,
            )
            // Fills in uid and last_modified_at right after an insert, but only where the inserted
            // value is still 0. A row inserted with a nonzero uid or timestamp keeps it.
            // abs(random()) turns SQLite's signed 64-bit random value into a nonnegative uid.
            // strftime('%s', 'now') yields Unix seconds as text, which the INTEGER column stores
            // as a number.
            driver.execute(
                null,
                """CREATE TRIGGER insert_category_uid AFTER INSERT ON categories
BEGIN
    UPDATE categories
    SET uid = CASE WHEN uid = 0 THEN abs(random()) ELSE uid END,
        last_modified_at = CASE WHEN last_modified_at = 0 THEN strftime('%s', 'now') ELSE last_modified_at END
    WHERE _id = new._id;
END""",
                0,
            )
            // Both indexes serve lookups by manga_id, which every view joins on. The second is a
            // partial index that holds only rows with read = 0, so it stays small and answers
            // unread-per-manga queries.
            driver.execute(null, """CREATE INDEX chapters_manga_id_index ON chapters(manga_id)""", 0)
            driver.execute(null, """CREATE INDEX chapters_unread_by_manga_index ON chapters(manga_id, read) WHERE read = 0""", 0)
            // Supports finding chapters by url. This index and the ones below must also appear in
            // the migration that introduced them, or fresh and upgraded databases plan queries
            // differently.
            driver.execute(null, """CREATE INDEX idx_chapters_url ON chapters(url)""", 0)
            // Stamps last_modified_at with the current Unix seconds on every update of a chapter
            // row, whatever columns changed. The nested UPDATE does not fire this trigger again
            // while SQLite's recursive_triggers setting is off, which is its default.
            driver.execute(
                null,
                """CREATE TRIGGER update_last_modified_at_chapters
AFTER UPDATE ON chapters
FOR EACH ROW
BEGIN
  UPDATE chapters
  SET last_modified_at = strftime('%s', 'now')
  WHERE _id = new._id;
END""",
                0,
            )
            // A change to read, bookmark or last_page_read increments the chapter's version, and
            // also the manga's version unless that manga is mid-sync. The manga check reads
            // is_syncing from the mangas row, not from the chapter. Example: a chapter written
            // with is_syncing 0, under a manga whose is_syncing is 1, gets a new version, while
            // the manga keeps its own.
            driver.execute(
                null,
                """CREATE TRIGGER update_chapter_and_manga_version AFTER UPDATE ON chapters
WHEN new.is_syncing = 0 AND (
    new.read != old.read OR
    new.bookmark != old.bookmark OR
    new.last_page_read != old.last_page_read
)
BEGIN
    -- Update the chapter version
    UPDATE chapters SET version = version + 1
    WHERE _id = new._id;

    -- Update the manga version
    UPDATE mangas SET version = version + 1
    WHERE _id = new.manga_id AND (SELECT is_syncing FROM mangas WHERE _id = new.manga_id) = 0;
END""",
                0,
            )
            // Indexes for the excluded_scanlators lookups. The view joins match on manga_id plus
            // scanlator, and the second index covers searches by scanlator text alone.
            driver.execute(null, """CREATE INDEX excluded_scanlators_manga_id_index ON excluded_scanlators(manga_id)""", 0)
            driver.execute(null, """CREATE INDEX idx_excluded_scanlators_scanlator ON excluded_scanlators(scanlator)""", 0)
            // chapter_id serves the history-to-chapter joins in historyView and libraryView.
            // last_read serves ordering and MAX over read times.
            driver.execute(null, """CREATE INDEX history_history_chapter_id_index ON history(chapter_id)""", 0)
            driver.execute(null, """CREATE INDEX idx_history_last_read ON history(last_read)""", 0)
            // Partial index holding only favorite mangas. It matches the favorite = 1 filter in
            // libraryView and updatesView, so those views need not scan non-favorites.
            driver.execute(null, """CREATE INDEX library_favorite_index ON mangas(favorite) WHERE favorite = 1""", 0)
            driver.execute(null, """CREATE INDEX mangas_url_index ON mangas(url)""", 0)
            driver.execute(null, """CREATE INDEX idx_mangas_source ON mangas(source)""", 0)
            // An AFTER UPDATE OF favorite trigger fires whenever an UPDATE statement lists
            // favorite in its SET clause, even if the value stays the same. It then records the
            // time in Unix seconds in favorite_modified_at.
            driver.execute(
                null,
                """CREATE TRIGGER update_last_favorited_at_mangas
AFTER UPDATE OF favorite ON mangas
BEGIN
  UPDATE mangas
  SET favorite_modified_at = strftime('%s', 'now')
  WHERE _id = new._id;
END""",
                0,
            )
            // Same pattern as the chapters trigger: any update of a manga row stamps
            // last_modified_at with the current Unix seconds, whatever columns changed.
            driver.execute(
                null,
                """CREATE TRIGGER update_last_modified_at_mangas
AFTER UPDATE ON mangas
FOR EACH ROW
BEGIN
  UPDATE mangas
  SET last_modified_at = strftime('%s', 'now')
  WHERE _id = new._id;
END""",
                0,
            )
            // Unlike the chapter trigger, this one has no WHEN clause. It fires on every manga
            // update and puts its test in the WHERE of its own UPDATE, so the increment happens
            // only when is_syncing on the new row is 0 and url, description or favorite changed.
            // The increment leaves those three columns unchanged, so writes made by other triggers
            // on mangas add no further count.
            driver.execute(
                null,
                """CREATE TRIGGER update_manga_version AFTER UPDATE ON mangas
BEGIN
    UPDATE mangas SET version = version + 1
    WHERE _id = new._id AND new.is_syncing = 0 AND (
        new.url != old.url OR
        new.description != old.description OR
        new.favorite != old.favorite
    );
END""",
                0,
            )
            // Indexes on both sides of the link table. Lookups by manga serve libraryView's
            // group_concat, and lookups by category serve queries that list the members of a
            // category.
            driver.execute(null, """CREATE INDEX idx_mangas_categories_manga_id ON mangas_categories(manga_id)""", 0)
            driver.execute(null, """CREATE INDEX idx_mangas_categories_category_id ON mangas_categories(category_id)""", 0)
            // Adding a manga to a category counts as an edit of that manga, unless the manga is
            // mid-sync. Only inserts are covered here: deleting a link or updating one does not
            // fire this trigger.
            driver.execute(
                null,
                """CREATE TRIGGER insert_manga_category_update_version AFTER INSERT ON mangas_categories
BEGIN
    UPDATE mangas
    SET version = version + 1
    WHERE _id = new.manga_id AND (SELECT is_syncing FROM mangas WHERE _id = new.manga_id) = 0;
END""",
                0,
            )
            // Seeds category 0, the row the delete trigger protects and the id libraryView reports
            // for mangas without links. uid and last_modified_at are inserted as 0, so
            // insert_category_uid, already created above, at once replaces them with a random uid
            // and the current time. OR IGNORE turns the insert into a no-op if id 0 already
            // exists, and then that trigger does not fire.
            driver.execute(null, """INSERT OR IGNORE INTO categories(_id, name, sort, flags, manga_order, version, uid, last_modified_at, is_syncing) VALUES (0, "", -1, 0, "", 0, 0, 0, 0)""", 0)
            return QueryResult.Unit
        }

        // Moves a database from oldVersion to newVersion and runs each AfterVersion callback at
        // its point in that path. Example with oldVersion 10, newVersion 43 and callbacks after 12
        // and 30: migrateInternal(10, 13) runs steps 10 to 12, then the first callback runs.
        // migrateInternal(13, 31) runs steps 13 to 30, then the second callback runs. Finally
        // migrateInternal(31, 43) runs steps 31 to 42.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> {
            // Each callback runs once the schema has reached the version after its own.
            var lastVersion = oldVersion
            // Callbacks outside oldVersion until newVersion are dropped, so one at afterVersion 5
            // is ignored when migrating from 10. Sorting keeps the steps ascending whatever order
            // the callbacks arrive in. Two callbacks with the same afterVersion both run: the
            // second calls migrateInternal with equal bounds, which matches no block, and then
            // runs its own block.
            callbacks.filter { it.afterVersion in oldVersion until newVersion }
                .sortedBy { it.afterVersion }
                .forEach { callback ->
                    migrateInternal(driver, oldVersion = lastVersion, newVersion = callback.afterVersion + 1)
                    // The callback sees the database exactly at afterVersion + 1: after that step
                    // and before any later one. It can therefore rely on what that step created,
                    // and later steps can rely on what the callback wrote.
                    callback.block(driver)
                    // The next migrateInternal call starts where this one stopped, so no step runs
                    // twice and none is skipped between callbacks.
                    lastVersion = callback.afterVersion + 1
                }
            // Runs the steps above the last callback, or every step when there were no callbacks.
            // If newVersion is not above oldVersion, no step and no callback runs.
            if (lastVersion < newVersion) {
                migrateInternal(driver, lastVersion, newVersion)
            }
            return QueryResult.Unit
        }

        // Applies the steps numbered oldVersion through newVersion - 1: block k runs when
        // oldVersion <= k < newVersion. For example, migrateInternal(13, 31) runs blocks 13 to 30
        // and skips the rest. Blocks run in ascending k, and each must leave the database in the
        // state the next block's SQL expects. No block exists for 4 or 16, so those steps change
        // nothing. This method opens no transaction of its own.
        private fun migrateInternal(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
        ): QueryResult.Value<Unit> {
            // SQLite refuses to ADD a NOT NULL column without a non-null default, so the DEFAULT 0
            // both permits the change and fills existing rows with 0.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas
                    |ADD COLUMN cover_last_modified INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
            }
            // Adds date_added, starting every existing row at 0 so the NOT NULL column can be
            // added. The UPDATE then overwrites it with a value from a MIN(date_fetch) query over
            // the mangas-chapters join.
            if (oldVersion <= 2 && newVersion > 2) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas
                    |ADD COLUMN date_added INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |UPDATE mangas
                    |SET date_added = (
                    |    SELECT MIN(date_fetch)
                    |    FROM mangas M
                    |    INNER JOIN chapters C
                    |    ON M._id = C.manga_id
                    |    GROUP BY M._id
                    |)
                    """.trimMargin(),
                    0,
                )
            }
            // Replaces merged with a new definition. No rows are copied across, so anything it
            // held is discarded. Deleting a manga removes rows whose merge_id points at it, but
            // only sets manga_id to NULL where manga_id points at it.
            if (oldVersion <= 3 && newVersion > 3) {
                driver.execute(
                    null,
                    """
                    |DROP TABLE merged
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TABLE merged(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    info_manga INTEGER NOT NULL,
                    |    get_chapter_updates INTEGER NOT NULL,
                    |    chapter_sort_mode INTEGER NOT NULL,
                    |    chapter_priority INTEGER NOT NULL,
                    |    download_chapters INTEGER NOT NULL,
                    |    merge_id INTEGER NOT NULL,
                    |    merge_url TEXT NOT NULL,
                    |    manga_id INTEGER,
                    |    manga_url TEXT NOT NULL,
                    |    COL_MANGA_SOURCE INTEGER NOT NULL,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE SET NULL,
                    |    FOREIGN KEY(merge_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """CREATE INDEX merged_merge_id_index ON merged(merge_id)""", 0)
            }
            // The new column is nullable and has no default, so existing rows get NULL.
            if (oldVersion <= 5 && newVersion > 5) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas
                    |ADD COLUMN filtered_scanlators TEXT
                    """.trimMargin(),
                    0,
                )
            }
            // IF EXISTS lets this step run whether or not manga_related was ever created in this
            // database.
            if (oldVersion <= 6 && newVersion > 6) {
                driver.execute(
                    null,
                    """DROP TABLE IF EXISTS manga_related""",
                    0,
                )
            }
            // Existing rows get 0 through the default, and unlike the other added columns this one
            // stays nullable.
            if (oldVersion <= 7 && newVersion > 7) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas
                    |ADD COLUMN next_update INTEGER DEFAULT 0
                    """.trimMargin(),
                    0,
                )
            }
            // SQLite's ALTER TABLE cannot add a UNIQUE constraint to an existing table. The step
            // therefore renames the old table aside, creates the new shape under the old name,
            // copies the rows and drops the old table. Rename, create, copy, drop must stay in
            // this order.
            if (oldVersion <= 8 && newVersion > 8) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE manga_sync
                    |RENAME TO manga_sync_tmp
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TABLE manga_sync(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    manga_id INTEGER NOT NULL,
                    |    sync_id INTEGER NOT NULL,
                    |    remote_id INTEGER NOT NULL,
                    |    library_id INTEGER,
                    |    title TEXT NOT NULL,
                    |    last_chapter_read REAL NOT NULL,
                    |    total_chapters INTEGER NOT NULL,
                    |    status INTEGER NOT NULL,
                    |    score REAL NOT NULL,
                    |    remote_url TEXT NOT NULL,
                    |    start_date INTEGER NOT NULL,
                    |    finish_date INTEGER NOT NULL,
                    |    UNIQUE (manga_id, sync_id) ON CONFLICT REPLACE,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                // Explicit column lists make the copy independent of column order in the old
                // table. Under UNIQUE ... ON CONFLICT REPLACE, two old rows with the same manga_id
                // and sync_id do not fail the copy: the row copied later replaces the earlier one.
                driver.execute(
                    null,
                    """
                    |INSERT INTO manga_sync(_id, manga_id, sync_id, remote_id, library_id, title, last_chapter_read, total_chapters, status, score, remote_url, start_date, finish_date)
                    |SELECT _id, manga_id, sync_id, remote_id, library_id, title, last_chapter_read, total_chapters, status, score, remote_url, start_date, finish_date
                    |FROM manga_sync_tmp
                    """.trimMargin(),
                    0,
                )
                // Dropped only after the copy has read every row from it.
                driver.execute(
                    null,
                    """
                    |DROP TABLE manga_sync_tmp
                    """.trimMargin(),
                    0,
                )
            }
            // Chapters stored with date_upload 0 take their fetch time instead. Other date_upload
            // values stay as they are.
            if (oldVersion <= 9 && newVersion > 9) {
                driver.execute(
                    null,
                    """
                    |UPDATE chapters
                    |SET date_upload = date_fetch
                    |WHERE date_upload = 0
                    """.trimMargin(),
                    0,
                )
            }
            // Creates eh_favorites without IF NOT EXISTS. A database starting at or below 10 runs
            // this block before block 11.
            if (oldVersion <= 10 && newVersion > 10) {
                driver.execute(
                    null,
                    """
                    |CREATE TABLE eh_favorites (
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    title TEXT NOT NULL,
                    |    gid TEXT NOT NULL,
                    |    token TEXT NOT NULL,
                    |    category INTEGER NOT NULL
                    |)
                    """.trimMargin(),
                    0,
                )
            }
            // Databases starting at 11 skip block 10, so this block makes sure the table exists.
            // For databases that just ran block 10, IF NOT EXISTS turns it into a no-op.
            if (oldVersion <= 11 && newVersion > 11) {
                driver.execute(
                    null,
                    """
                    |CREATE TABLE IF NOT EXISTS eh_favorites (
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    title TEXT NOT NULL,
                    |    gid TEXT NOT NULL,
                    |    token TEXT NOT NULL,
                    |    category INTEGER NOT NULL
                    |)
                    """.trimMargin(),
                    0,
                )
            }
            // Adds saved searches, where query and filters_json are nullable, and the feed table
            // that refers to them.
            if (oldVersion <= 12 && newVersion > 12) {
                driver.execute(
                    null,
                    """
                    |CREATE TABLE saved_search(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    source INTEGER NOT NULL,
                    |    name TEXT NOT NULL,
                    |    query TEXT,
                    |    filters_json TEXT
                    |)
                    """.trimMargin(),
                    0,
                )
                // Deleting a saved search deletes its feed rows through the cascade. saved_search
                // is nullable, so a feed row may also point at no saved search at all.
                driver.execute(
                    null,
                    """
                    |CREATE TABLE feed_saved_search (
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    source INTEGER NOT NULL,
                    |    saved_search INTEGER,
                    |    global INTEGER NOT NULL,
                    |    FOREIGN KEY(saved_search) REFERENCES saved_search (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                // Indexes the foreign key column, so the cascade and lookups by saved search do
                // not scan the whole feed table.
                driver.execute(
                    null,
                    """
                    |CREATE INDEX feed_saved_search_saved_search_index ON feed_saved_search(saved_search)
                    """.trimMargin(),
                    0,
                )
            }
            // Rebuilds nearly every table by renaming it to a _temp name, creating the new shape,
            // and copying the rows. A renamed table keeps its indexes under their old names, and
            // index names are unique across the database. The indexes are therefore dropped first,
            // so the same names can be created on the new tables further down. IF EXISTS keeps the
            // drops from failing where an index was never created.
            if (oldVersion <= 13 && newVersion > 13) {
                driver.execute(null, """DROP INDEX IF EXISTS chapters_manga_id_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS chapters_unread_by_manga_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS history_history_chapter_id_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS library_favorite_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS mangas_url_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS search_metadata_uploader_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS search_metadata_indexed_extra_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS search_tags_manga_id_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS search_tags_namespace_name_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS search_titles_manga_id_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS search_titles_title_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS merged_merge_id_index""", 0)
                driver.execute(null, """DROP INDEX IF EXISTS feed_saved_search_saved_search_index""", 0)
                // The same rename, create, copy sequence repeats for each table below. Every _temp
                // table stays in place until the end of the block, after all copies are done.
                driver.execute(null, """ALTER TABLE mangas RENAME TO manga_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE mangas(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    source INTEGER NOT NULL,
                    |    url TEXT NOT NULL,
                    |    artist TEXT,
                    |    author TEXT,
                    |    description TEXT,
                    |    genre TEXT,
                    |    title TEXT NOT NULL,
                    |    status INTEGER NOT NULL,
                    |    thumbnail_url TEXT,
                    |    favorite INTEGER NOT NULL,
                    |    last_update INTEGER,
                    |    next_update INTEGER,
                    |    initialized INTEGER NOT NULL,
                    |    viewer INTEGER NOT NULL,
                    |    chapter_flags INTEGER NOT NULL,
                    |    cover_last_modified INTEGER NOT NULL,
                    |    date_added INTEGER NOT NULL,
                    |    filtered_scanlators TEXT
                    |)
                    """.trimMargin(),
                    0,
                )
                // INSERT without a column list fills columns by position, so the SELECT must list
                // the old columns in exactly the order of the CREATE TABLE above.
                driver.execute(
                    null,
                    """
                    |INSERT INTO mangas
                    |SELECT _id,source,url,artist,author,description,genre,title,status,thumbnail_url,favorite,last_update,next_update,initialized,viewer,chapter_flags,cover_last_modified,date_added,filtered_scanlators
                    |FROM manga_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """ALTER TABLE categories RENAME TO categories_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE categories(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    name TEXT NOT NULL,
                    |    sort INTEGER NOT NULL,
                    |    flags INTEGER NOT NULL,
                    |    manga_order TEXT NOT NULL
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO categories
                    |SELECT _id,name,sort,flags,manga_order
                    |FROM categories_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """ALTER TABLE chapters RENAME TO chapters_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE chapters(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    manga_id INTEGER NOT NULL,
                    |    url TEXT NOT NULL,
                    |    name TEXT NOT NULL,
                    |    scanlator TEXT,
                    |    read INTEGER NOT NULL,
                    |    bookmark INTEGER NOT NULL,
                    |    last_page_read INTEGER NOT NULL,
                    |    chapter_number REAL NOT NULL,
                    |    source_order INTEGER NOT NULL,
                    |    date_fetch INTEGER NOT NULL,
                    |    date_upload INTEGER NOT NULL,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO chapters
                    |SELECT _id,manga_id,url,name,scanlator,read,bookmark,last_page_read,chapter_number,source_order,date_fetch,date_upload
                    |FROM chapters_temp
                    """.trimMargin(),
                    0,
                )
                // In this step history keeps its history_-prefixed column names. Block 14 renames
                // them to chapter_id, last_read and time_read.
                driver.execute(null, """ALTER TABLE history RENAME TO history_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE history(
                    |    history_id INTEGER NOT NULL PRIMARY KEY,
                    |    history_chapter_id INTEGER NOT NULL UNIQUE,
                    |    history_last_read INTEGER,
                    |    history_time_read INTEGER,
                    |    FOREIGN KEY(history_chapter_id) REFERENCES chapters (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO history
                    |SELECT history_id, history_chapter_id, history_last_read, history_time_read
                    |FROM history_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """ALTER TABLE mangas_categories RENAME TO mangas_categories_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE mangas_categories(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    manga_id INTEGER NOT NULL,
                    |    category_id INTEGER NOT NULL,
                    |    FOREIGN KEY(category_id) REFERENCES categories (_id)
                    |    ON DELETE CASCADE,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO mangas_categories
                    |SELECT _id, manga_id, category_id
                    |FROM mangas_categories_temp
                    """.trimMargin(),
                    0,
                )
                // Recreates manga_sync with the same shape that block 8 gave it, including the
                // unique pair with ON CONFLICT REPLACE, and copies the rows by explicit column
                // list.
                driver.execute(null, """ALTER TABLE manga_sync RENAME TO manga_sync_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE manga_sync(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    manga_id INTEGER NOT NULL,
                    |    sync_id INTEGER NOT NULL,
                    |    remote_id INTEGER NOT NULL,
                    |    library_id INTEGER,
                    |    title TEXT NOT NULL,
                    |    last_chapter_read REAL NOT NULL,
                    |    total_chapters INTEGER NOT NULL,
                    |    status INTEGER NOT NULL,
                    |    score REAL NOT NULL,
                    |    remote_url TEXT NOT NULL,
                    |    start_date INTEGER NOT NULL,
                    |    finish_date INTEGER NOT NULL,
                    |    UNIQUE (manga_id, sync_id) ON CONFLICT REPLACE,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO manga_sync
                    |SELECT _id, manga_id, sync_id, remote_id, library_id, title, last_chapter_read, total_chapters, status, score, remote_url, start_date, finish_date
                    |FROM manga_sync_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """ALTER TABLE eh_favorites RENAME TO eh_favorites_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE eh_favorites (
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    title TEXT NOT NULL,
                    |    gid TEXT NOT NULL,
                    |    token TEXT NOT NULL,
                    |    category INTEGER NOT NULL
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO eh_favorites
                    |SELECT _id,title,gid,token,category
                    |FROM eh_favorites_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """ALTER TABLE saved_search RENAME TO saved_search_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE saved_search(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    source INTEGER NOT NULL,
                    |    name TEXT NOT NULL,
                    |    query TEXT,
                    |    filters_json TEXT
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO saved_search
                    |SELECT _id,source,name,query,filters_json
                    |FROM saved_search_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """ALTER TABLE feed_saved_search RENAME TO feed_saved_search_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE feed_saved_search (
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    source INTEGER NOT NULL,
                    |    saved_search INTEGER,
                    |    global INTEGER NOT NULL,
                    |    FOREIGN KEY(saved_search) REFERENCES saved_search (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO feed_saved_search
                    |SELECT _id, source, saved_search, global
                    |FROM feed_saved_search_temp
                    """.trimMargin(),
                    0,
                )
                // The search tables are cascade-deleted with their manga. search_metadata uses
                // manga_id itself as its primary key, so each manga has at most one row in it.
                driver.execute(null, """ALTER TABLE search_metadata RENAME TO search_metadata_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE search_metadata (
                    |    manga_id INTEGER NOT NULL PRIMARY KEY,
                    |    uploader TEXT,
                    |    extra TEXT NOT NULL,
                    |    indexed_extra TEXT,
                    |    extra_version INTEGER NOT NULL,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO search_metadata
                    |SELECT manga_id, uploader, extra, indexed_extra, extra_version
                    |FROM search_metadata_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """ALTER TABLE search_tags RENAME TO search_tags_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE search_tags (
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    manga_id INTEGER NOT NULL,
                    |    namespace TEXT,
                    |    name TEXT NOT NULL,
                    |    type INTEGER NOT NULL,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO search_tags
                    |SELECT _id, manga_id, namespace, name, type
                    |FROM search_tags_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """ALTER TABLE search_titles RENAME TO search_titles_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE search_titles (
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    manga_id INTEGER NOT NULL,
                    |    title TEXT NOT NULL,
                    |    type INTEGER NOT NULL,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO search_titles
                    |SELECT _id, manga_id, title, type
                    |FROM search_titles_temp
                    """.trimMargin(),
                    0,
                )
                // Copies the old columns by position into the new merged table. The last new
                // column is manga_source, and the SELECT names the source column manga_source.
                driver.execute(null, """ALTER TABLE merged RENAME TO merged_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE merged(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    info_manga INTEGER NOT NULL,
                    |    get_chapter_updates INTEGER NOT NULL,
                    |    chapter_sort_mode INTEGER NOT NULL,
                    |    chapter_priority INTEGER NOT NULL,
                    |    download_chapters INTEGER NOT NULL,
                    |    merge_id INTEGER NOT NULL,
                    |    merge_url TEXT NOT NULL,
                    |    manga_id INTEGER,
                    |    manga_url TEXT NOT NULL,
                    |    manga_source INTEGER NOT NULL,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE SET NULL,
                    |    FOREIGN KEY(merge_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO merged
                    |SELECT _id,info_manga,get_chapter_updates,chapter_sort_mode,chapter_priority,download_chapters,merge_id,merge_url,manga_id,manga_url,manga_source
                    |FROM merged_temp
                    """.trimMargin(),
                    0,
                )
                // Recreates, on the new tables, every index dropped at the start of the block,
                // under the same names. history's index now covers history_chapter_id, the column
                // name used at this step.
                driver.execute(null, """CREATE INDEX chapters_manga_id_index ON chapters(manga_id)""", 0)
                driver.execute(null, """CREATE INDEX chapters_unread_by_manga_index ON chapters(manga_id, read) WHERE read = 0""", 0)
                driver.execute(null, """CREATE INDEX history_history_chapter_id_index ON history(history_chapter_id)""", 0)
                driver.execute(null, """CREATE INDEX library_favorite_index ON mangas(favorite) WHERE favorite = 1""", 0)
                driver.execute(null, """CREATE INDEX mangas_url_index ON mangas(url)""", 0)
                driver.execute(null, """CREATE INDEX search_metadata_uploader_index ON search_metadata(uploader)""", 0)
                driver.execute(null, """CREATE INDEX search_metadata_indexed_extra_index ON search_metadata(indexed_extra)""", 0)
                driver.execute(null, """CREATE INDEX search_tags_manga_id_index ON search_tags(manga_id)""", 0)
                driver.execute(null, """CREATE INDEX search_tags_namespace_name_index ON search_tags(namespace, name)""", 0)
                driver.execute(null, """CREATE INDEX search_titles_manga_id_index ON search_titles(manga_id)""", 0)
                driver.execute(null, """CREATE INDEX search_titles_title_index ON search_titles(title)""", 0)
                driver.execute(null, """CREATE INDEX merged_merge_id_index ON merged(merge_id)""", 0)
                driver.execute(null, """CREATE INDEX feed_saved_search_saved_search_index ON feed_saved_search(saved_search)""", 0)
                // IF NOT EXISTS leaves an existing historyView untouched. Block 14 drops the view
                // and rebuilds it for the renamed history columns.
                driver.execute(
                    null,
                    """
                    |CREATE VIEW IF NOT EXISTS historyView AS
                    |SELECT
                    |history.history_id AS id,
                    |mangas._id AS mangaId,
                    |chapters._id AS chapterId,
                    |mangas.title,
                    |mangas.thumbnail_url AS thumnailUrl,
                    |chapters.chapter_number AS chapterNumber,
                    |history.history_last_read AS readAt,
                    |max_last_read.history_last_read AS maxReadAt,
                    |max_last_read.history_chapter_id AS maxReadAtChapterId
                    |FROM mangas
                    |JOIN chapters
                    |ON mangas._id = chapters.manga_id
                    |JOIN history
                    |ON chapters._id = history.history_chapter_id
                    |JOIN (
                    |SELECT chapters.manga_id,chapters._id AS history_chapter_id, MAX(history.history_last_read) AS history_last_read
                    |FROM chapters JOIN history
                    |ON chapters._id = history.history_chapter_id
                    |GROUP BY chapters.manga_id
                    |) AS max_last_read
                    |ON chapters.manga_id = max_last_read.manga_id
                    """.trimMargin(),
                    0,
                )
                // The _temp tables are dropped only after every new table has been filled, so no
                // copy reads from a table that is already gone.
                driver.execute(null, """DROP TABLE IF EXISTS manga_sync_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS mangas_categories_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS history_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS chapters_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS categories_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS eh_favorites_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS saved_search_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS feed_saved_search_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS search_metadata_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS search_tags_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS search_titles_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS merged_temp""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS manga_temp""", 0)
            }
            // Renames history's columns and makes last_read NOT NULL. The index and historyView
            // are dropped before the rename. The index name must be free for the new table, and
            // the view reads history by the new column names, so it is created again only after
            // the new table exists.
            if (oldVersion <= 14 && newVersion > 14) {
                driver.execute(null, """DROP INDEX IF EXISTS history_history_chapter_id_index""", 0)
                driver.execute(null, """DROP VIEW IF EXISTS historyView""", 0)
                driver.execute(null, """ALTER TABLE history RENAME TO history_temp""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TABLE history(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    chapter_id INTEGER NOT NULL UNIQUE,
                    |    last_read INTEGER NOT NULL,
                    |    time_read INTEGER NOT NULL,
                    |    FOREIGN KEY(chapter_id) REFERENCES chapters (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                // coalesce maps NULL read times and durations to 0, because the new columns reject
                // NULL. Example: a row with history_last_read NULL and history_time_read 120 is
                // copied as last_read 0 and time_read 120.
                driver.execute(
                    null,
                    """
                    |INSERT INTO history
                    |SELECT history_id, history_chapter_id, coalesce(history_last_read, 0), coalesce(history_time_read, 0)
                    |FROM history_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE VIEW historyView AS
                    |SELECT
                    |    history._id AS id,
                    |    mangas._id AS mangaId,
                    |    chapters._id AS chapterId,
                    |    mangas.title,
                    |    mangas.thumbnail_url AS thumbnailUrl,
                    |    chapters.chapter_number AS chapterNumber,
                    |    history.last_read AS readAt,
                    |    history.time_read AS readDuration,
                    |    max_last_read.last_read AS maxReadAt,
                    |    max_last_read.chapter_id AS maxReadAtChapterId
                    |FROM mangas
                    |JOIN chapters
                    |ON mangas._id = chapters.manga_id
                    |JOIN history
                    |ON chapters._id = history.chapter_id
                    |JOIN (
                    |    SELECT chapters.manga_id,chapters._id AS chapter_id, MAX(history.last_read) AS last_read
                    |    FROM chapters JOIN history
                    |    ON chapters._id = history.chapter_id
                    |    GROUP BY chapters.manga_id
                    |) AS max_last_read
                    |ON chapters.manga_id = max_last_read.manga_id
                    """.trimMargin(),
                    0,
                )
                // Same index name as before, now on chapter_id.
                driver.execute(null, """CREATE INDEX history_history_chapter_id_index ON history(chapter_id)""", 0)
            }
            // Creates the sources table with the shape create uses. No data is filled in here.
            if (oldVersion <= 15 && newVersion > 15) {
                driver.execute(
                    null,
                    """
                    |CREATE TABLE sources(
                    |    _id INTEGER NOT NULL PRIMARY KEY,
                    |    lang TEXT NOT NULL,
                    |    name TEXT NOT NULL
                    |)
                    """.trimMargin(),
                    0,
                )
            }
            // CREATE VIEW has no OR REPLACE form in SQLite, so the view is dropped first. The new
            // definition adds source, favorite and cover_last_modified to each row.
            if (oldVersion <= 17 && newVersion > 17) {
                driver.execute(null, """DROP VIEW IF EXISTS historyView""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE VIEW historyView AS
                    |SELECT
                    |    history._id AS id,
                    |    mangas._id AS mangaId,
                    |    chapters._id AS chapterId,
                    |    mangas.title,
                    |    mangas.thumbnail_url AS thumbnailUrl,
                    |    mangas.source,
                    |    mangas.favorite,
                    |    mangas.cover_last_modified,
                    |    chapters.chapter_number AS chapterNumber,
                    |    history.last_read AS readAt,
                    |    history.time_read AS readDuration,
                    |    max_last_read.last_read AS maxReadAt,
                    |    max_last_read.chapter_id AS maxReadAtChapterId
                    |FROM mangas
                    |JOIN chapters
                    |ON mangas._id = chapters.manga_id
                    |JOIN history
                    |ON chapters._id = history.chapter_id
                    |JOIN (
                    |    SELECT chapters.manga_id,chapters._id AS chapter_id, MAX(history.last_read) AS last_read
                    |    FROM chapters JOIN history
                    |    ON chapters._id = history.chapter_id
                    |    GROUP BY chapters.manga_id
                    |) AS max_last_read
                    |ON chapters.manga_id = max_last_read.manga_id
                    """.trimMargin(),
                    0,
                )
            }
            // Replaces stored -1 values with 0 in these manga columns. Each UPDATE touches only
            // rows that hold -1, and all other values stay as they are.
            if (oldVersion <= 18 && newVersion > 18) {
                driver.execute(
                    null,
                    """
                    |UPDATE mangas
                    |SET chapter_flags = 0
                    |WHERE chapter_flags = -1
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |UPDATE mangas
                    |SET viewer = 0
                    |WHERE viewer = -1
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |UPDATE mangas
                    |SET date_added = 0
                    |WHERE date_added = -1
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |UPDATE mangas
                    |SET cover_last_modified = 0
                    |WHERE cover_last_modified = -1
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |UPDATE mangas
                    |SET last_update = 0
                    |WHERE last_update = -1
                    """.trimMargin(),
                    0,
                )
                // Overwrites manga_order in every category row, not just selected ones.
                driver.execute(
                    null,
                    """
                    |UPDATE categories
                    |SET manga_order = ""
                    """.trimMargin(),
                    0,
                )
            }
            // First form of updatesView. Later blocks drop it and rebuild it with more columns.
            if (oldVersion <= 19 && newVersion > 19) {
                driver.execute(
                    null,
                    """
                    |CREATE VIEW updatesView AS
                    |SELECT
                    |    mangas._id AS mangaId,
                    |    mangas.title AS mangaTitle,
                    |    chapters._id AS chapterId,
                    |    chapters.name AS chapterName,
                    |    chapters.scanlator,
                    |    chapters.read,
                    |    chapters.bookmark,
                    |    mangas.source,
                    |    mangas.favorite,
                    |    mangas.thumbnail_url AS thumbnailUrl,
                    |    mangas.cover_last_modified AS coverLastModified,
                    |    chapters.date_upload AS dateUpload,
                    |    chapters.date_fetch AS datefetch
                    |FROM mangas JOIN chapters
                    |ON mangas._id = chapters.manga_id
                    |WHERE favorite = 1
                    |AND date_fetch > date_added
                    |ORDER BY date_fetch DESC
                    """.trimMargin(),
                    0,
                )
            }
            // Seeds category 0 and protects it from deletion, as create does. The row is inserted
            // before the trigger exists. OR IGNORE leaves an existing id 0 row as it is. At this
            // step categories has no uid column yet; block 39 gives this row a random uid along
            // with every other row.
            if (oldVersion <= 20 && newVersion > 20) {
                driver.execute(
                    null,
                    """INSERT OR IGNORE INTO categories(_id, name, sort, flags, manga_order) VALUES (0, "", -1, 0, "")""",
                    0,
                )
                driver.execute(
                    null,
                    """CREATE TRIGGER IF NOT EXISTS system_category_delete_trigger BEFORE DELETE
ON categories
BEGIN SELECT CASE
    WHEN old._id <= 0 THEN
        RAISE(ABORT, "System category can't be deleted")
    END;
END""",
                    0,
                )
            }
            if (oldVersion <= 21 && newVersion > 21) {
                driver.execute(
                    null,
                    """
                    |UPDATE mangas
                    |SET filtered_scanlators = NULL
                    |WHERE filtered_scanlators = ""
                    """.trimMargin(),
                    0,
                )
            }
            // Existing mangas start with update_strategy 0 through the default.
            if (oldVersion <= 22 && newVersion > 22) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas ADD COLUMN update_strategy INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
            }
            // First form of libraryView. It joins mangas_categories directly, so a manga in two
            // categories yields two rows, and a manga in none yields one row with category 0
            // through coalesce. Block 35 changes this to one row per manga.
            if (oldVersion <= 23 && newVersion > 23) {
                driver.execute(
                    null,
                    """
                    |CREATE VIEW libraryView AS
                    |SELECT
                    |    M.*,
                    |    coalesce(C.total, 0) AS totalCount,
                    |    coalesce(C.readCount, 0) AS readCount,
                    |    coalesce(C.latestUpload, 0) AS latestUpload,
                    |    coalesce(C.fetchedAt, 0) AS chapterFetchedAt,
                    |    coalesce(C.lastRead, 0) AS lastRead,
                    |    coalesce(C.bookmarkCount, 0) AS bookmarkCount,
                    |    coalesce(MC.category_id, 0) AS category
                    |FROM mangas M
                    |LEFT JOIN(
                    |    SELECT
                    |        chapters.manga_id,
                    |        count(*) AS total,
                    |        sum(read) AS readCount,
                    |        coalesce(max(chapters.date_upload), 0) AS latestUpload,
                    |        coalesce(max(history.last_read), 0) AS lastRead,
                    |        coalesce(max(chapters.date_fetch), 0) AS fetchedAt,
                    |        sum(chapters.bookmark) AS bookmarkCount
                    |    FROM chapters
                    |    LEFT JOIN history
                    |    ON chapters._id = history.chapter_id
                    |    GROUP BY chapters.manga_id
                    |) AS C
                    |ON M._id = C.manga_id
                    |LEFT JOIN mangas_categories AS MC
                    |ON MC.manga_id = M._id
                    |WHERE M.favorite = 1
                    """.trimMargin(),
                    0,
                )
            }
            // Drops and rebuilds updatesView so it also exposes last_page_read. Without the DROP,
            // the CREATE would fail because the view already exists.
            if (oldVersion <= 24 && newVersion > 24) {
                driver.execute(
                    null,
                    """DROP VIEW IF EXISTS updatesView""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE VIEW updatesView AS
                    |SELECT
                    |    mangas._id AS mangaId,
                    |    mangas.title AS mangaTitle,
                    |    chapters._id AS chapterId,
                    |    chapters.name AS chapterName,
                    |    chapters.scanlator,
                    |    chapters.read,
                    |    chapters.bookmark,
                    |    chapters.last_page_read,
                    |    mangas.source,
                    |    mangas.favorite,
                    |    mangas.thumbnail_url AS thumbnailUrl,
                    |    mangas.cover_last_modified AS coverLastModified,
                    |    chapters.date_upload AS dateUpload,
                    |    chapters.date_fetch AS datefetch
                    |FROM mangas JOIN chapters
                    |ON mangas._id = chapters.manga_id
                    |WHERE favorite = 1
                    |AND date_fetch > date_added
                    |ORDER BY date_fetch DESC
                    """.trimMargin(),
                    0,
                )
            }
            // Existing mangas start with calculate_interval 0 through the default.
            if (oldVersion <= 25 && newVersion > 25) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas ADD COLUMN calculate_interval INTEGER DEFAULT 0 NOT NULL
                    """.trimMargin(),
                    0,
                )
            }
            // Rebuilds eh_favorites with (gid, token) as a composite primary key in place of _id.
            // The copy selects columns by name in the new order. If two old rows share the same
            // gid and token, the INSERT stops with a primary key violation.
            if (oldVersion <= 26 && newVersion > 26) {
                driver.execute(
                    null,
                    """ALTER TABLE eh_favorites RENAME TO eh_favorites_temp""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TABLE eh_favorites (
                    |    gid TEXT NOT NULL,
                    |    token TEXT NOT NULL,
                    |    title TEXT NOT NULL,
                    |    category INTEGER NOT NULL,
                    |    PRIMARY KEY (gid, token)
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |INSERT INTO eh_favorites
                    |SELECT gid, token, title, category
                    |FROM eh_favorites_temp
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """DROP TABLE IF EXISTS eh_favorites_temp""",
                    0,
                )
                // Pairs a favorite with another entry. The foreign key ties gid and token to an
                // existing eh_favorites row. AUTOINCREMENT makes SQLite never reuse an id of a
                // deleted row.
                driver.execute(
                    null,
                    """
                    |CREATE TABLE eh_favorites_alternatives (
                    |    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    |    gid TEXT NOT NULL,
                    |    token TEXT NOT NULL,
                    |    otherGid TEXT NOT NULL,
                    |    otherToken TEXT NOT NULL,
                    |    FOREIGN KEY (gid, token) REFERENCES eh_favorites(gid, token)
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """CREATE INDEX eh_favorites_alternatives_gid_token_index ON eh_favorites_alternatives(gid, token)""",
                    0,
                )
                driver.execute(
                    null,
                    """CREATE INDEX eh_favorites_alternatives_other_gid_token_index ON eh_favorites_alternatives(otherGid, otherToken)""",
                    0,
                )
            }
            // Recreates the alternatives table without the foreign key and with a UNIQUE
            // constraint over all four columns. The old table is dropped without a copy, so its
            // rows are discarded. The indexes are dropped first so their names are free to be
            // created again below.
            if (oldVersion <= 27 && newVersion > 27) {
                driver.execute(
                    null,
                    """DROP INDEX IF EXISTS eh_favorites_alternatives_gid_token_index""",
                    0,
                )
                driver.execute(
                    null,
                    """DROP INDEX IF EXISTS eh_favorites_alternatives_other_gid_token_index""",
                    0,
                )
                driver.execute(
                    null,
                    """DROP TABLE IF EXISTS eh_favorites_alternatives""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TABLE eh_favorites_alternatives (
                    |    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    |    gid TEXT NOT NULL,
                    |    token TEXT NOT NULL,
                    |    otherGid TEXT NOT NULL,
                    |    otherToken TEXT NOT NULL,
                    |    UNIQUE (gid, token, otherGid, otherToken)
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """CREATE INDEX eh_favorites_alternatives_gid_token_index ON eh_favorites_alternatives(gid, token)""",
                    0,
                )
                driver.execute(
                    null,
                    """CREATE INDEX eh_favorites_alternatives_other_gid_token_index ON eh_favorites_alternatives(otherGid, otherToken)""",
                    0,
                )
            }
            // Adds change timestamps for sync to mangas, mangas_categories and chapters. The NOT
            // NULL columns start at 0 and are then stamped with the current Unix seconds, so no
            // existing row is left looking unmodified.
            if (oldVersion <= 28 && newVersion > 28) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas ADD COLUMN last_modified_at INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas ADD COLUMN favorite_modified_at INTEGER
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas_categories ADD COLUMN last_modified_at INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE chapters ADD COLUMN last_modified_at INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |UPDATE mangas SET last_modified_at = strftime('%s', 'now')
                    """.trimMargin(),
                    0,
                )
                // Only favorites get a favorite_modified_at value. For all other mangas the column
                // stays NULL.
                driver.execute(
                    null,
                    """
                    |UPDATE mangas SET favorite_modified_at = strftime('%s', 'now') WHERE favorite = 1
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |UPDATE mangas_categories SET last_modified_at = strftime('%s', 'now')
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |UPDATE chapters SET last_modified_at = strftime('%s', 'now')
                    """.trimMargin(),
                    0,
                )
                // Each trigger is dropped with IF EXISTS before being created, so this block
                // succeeds whether or not a trigger of that name is already present.
                driver.execute(
                    null,
                    """DROP TRIGGER IF EXISTS update_last_modified_at_mangas""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER update_last_modified_at_mangas
                    |AFTER UPDATE ON mangas
                    |FOR EACH ROW
                    |BEGIN
                    |  UPDATE mangas
                    |  SET last_modified_at = strftime('%s', 'now')
                    |  WHERE _id = new._id;
                    |END
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """DROP TRIGGER IF EXISTS update_favorite_modified_at_mangas""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER update_last_favorited_at_mangas
                    |AFTER UPDATE OF favorite ON mangas
                    |BEGIN
                    |  UPDATE mangas
                    |  SET favorite_modified_at = strftime('%s', 'now')
                    |  WHERE _id = new._id;
                    |END
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """DROP TRIGGER IF EXISTS update_last_modified_at_chapters""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER update_last_modified_at_chapters
                    |AFTER UPDATE ON chapters
                    |FOR EACH ROW
                    |BEGIN
                    |  UPDATE chapters
                    |  SET last_modified_at = strftime('%s', 'now')
                    |  WHERE _id = new._id;
                    |END
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """DROP TRIGGER IF EXISTS update_last_modified_at_mangas_categories""",
                    0,
                )
                // Stamps last_modified_at on a link row whenever it is updated, with the same
                // Unix-seconds format as the other tables.
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER update_last_modified_at_mangas_categories
                    |AFTER UPDATE ON mangas_categories
                    |FOR EACH ROW
                    |BEGIN
                    |  UPDATE mangas_categories
                    |  SET last_modified_at = strftime('%s', 'now')
                    |  WHERE _id = new._id;
                    |END
                    """.trimMargin(),
                    0,
                )
            }
            // Adds per-manga scanlator exclusions and rebuilds libraryView so that chapters from
            // excluded scanlators no longer count in the totals.
            if (oldVersion <= 29 && newVersion > 29) {
                driver.execute(
                    null,
                    """
                    |CREATE TABLE excluded_scanlators(
                    |    manga_id INTEGER NOT NULL,
                    |    scanlator TEXT NOT NULL,
                    |    FOREIGN KEY(manga_id) REFERENCES mangas (_id)
                    |    ON DELETE CASCADE
                    |)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE INDEX excluded_scanlators_manga_id_index ON excluded_scanlators(manga_id)
                    """.trimMargin(),
                    0,
                )
                driver.execute(null, """DROP VIEW IF EXISTS libraryView""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE VIEW libraryView AS
                    |SELECT
                    |    M.*,
                    |    coalesce(C.total, 0) AS totalCount,
                    |    coalesce(C.readCount, 0) AS readCount,
                    |    coalesce(C.latestUpload, 0) AS latestUpload,
                    |    coalesce(C.fetchedAt, 0) AS chapterFetchedAt,
                    |    coalesce(C.lastRead, 0) AS lastRead,
                    |    coalesce(C.bookmarkCount, 0) AS bookmarkCount,
                    |    coalesce(MC.category_id, 0) AS category
                    |FROM mangas M
                    |LEFT JOIN(
                    |    SELECT
                    |        chapters.manga_id,
                    |        count(*) AS total,
                    |        sum(read) AS readCount,
                    |        coalesce(max(chapters.date_upload), 0) AS latestUpload,
                    |        coalesce(max(history.last_read), 0) AS lastRead,
                    |        coalesce(max(chapters.date_fetch), 0) AS fetchedAt,
                    |        sum(chapters.bookmark) AS bookmarkCount
                    |    FROM chapters
                    |    LEFT JOIN excluded_scanlators
                    |    ON chapters.manga_id = excluded_scanlators.manga_id
                    |    AND chapters.scanlator = excluded_scanlators.scanlator
                    |    LEFT JOIN history
                    |    ON chapters._id = history.chapter_id
                    |    WHERE excluded_scanlators.scanlator IS NULL
                    |    GROUP BY chapters.manga_id
                    |) AS C
                    |ON M._id = C.manga_id
                    |LEFT JOIN mangas_categories AS MC
                    |ON MC.manga_id = M._id
                    |WHERE M.favorite = 1
                    """.trimMargin(),
                    0,
                )
                // The view joins on exact equality of scanlator text, so stray spaces would break
                // matches. Example: a chapter stored with " Group " would not match an exclusion
                // row with "Group". trim makes them equal. NULL scanlators are left as they are.
                driver.execute(
                    null,
                    """
                    |UPDATE chapters
                    |SET scanlator = trim(scanlator)
                    |WHERE scanlator IS NOT NULL
                    """.trimMargin(),
                    0,
                )
            }
            // Clamps negative scores to 0 for rows with sync_id 7. Example: -1 becomes 0, while
            // 8.5 stays 8.5.
            if (oldVersion <= 30 && newVersion > 30) {
                driver.execute(
                    null,
                    """
                    |UPDATE manga_sync
                    |SET score = max(score, 0)
                    |WHERE sync_id = 7
                    """.trimMargin(),
                    0,
                )
            }
            // Adds version and is_syncing to mangas and chapters. Both start at 0, so existing
            // rows count as not syncing, and the version triggers below apply to them at once.
            if (oldVersion <= 31 && newVersion > 31) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas ADD COLUMN version INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas ADD COLUMN is_syncing INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE chapters ADD COLUMN version INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE chapters ADD COLUMN is_syncing INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                // The three version triggers are dropped and created again, so this block also
                // works on a database where a trigger of the same name already exists.
                driver.execute(
                    null,
                    """DROP TRIGGER IF EXISTS update_manga_version""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER update_manga_version AFTER UPDATE ON mangas
                    |BEGIN
                    |    UPDATE mangas SET version = version + 1
                    |    WHERE _id = new._id AND new.is_syncing = 0 AND (
                    |        new.url != old.url OR
                    |        new.description != old.description OR
                    |        new.favorite != old.favorite
                    |    );
                    |END
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """DROP TRIGGER IF EXISTS update_chapter_and_manga_version""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER update_chapter_and_manga_version AFTER UPDATE ON chapters
                    |WHEN new.is_syncing = 0 AND (
                    |    new.read != old.read OR
                    |    new.bookmark != old.bookmark OR
                    |    new.last_page_read != old.last_page_read
                    |)
                    |BEGIN
                    |    -- Update the chapter version
                    |    UPDATE chapters SET version = version + 1
                    |    WHERE _id = new._id;
                    |
                    |    -- Update the manga version
                    |    UPDATE mangas SET version = version + 1
                    |    WHERE _id = new.manga_id AND (SELECT is_syncing FROM mangas WHERE _id = new.manga_id) = 0;
                    |END
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """DROP TRIGGER IF EXISTS insert_manga_category_update_version""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER insert_manga_category_update_version AFTER INSERT ON mangas_categories
                    |BEGIN
                    |    UPDATE mangas
                    |    SET version = version + 1
                    |    WHERE _id = new.manga_id AND (SELECT is_syncing FROM mangas WHERE _id = new.manga_id) = 0;
                    |END
                    """.trimMargin(),
                    0,
                )
            }
            // signing_key_fingerprint is UNIQUE, so two repos with the same fingerprint cannot
            // both be stored. base_url is the primary key.
            if (oldVersion <= 32 && newVersion > 32) {
                driver.execute(
                    null,
                    """
                    |CREATE TABLE extension_repos (
                    |    base_url TEXT NOT NULL PRIMARY KEY,
                    |    name TEXT NOT NULL,
                    |    short_name TEXT,
                    |    website TEXT NOT NULL,
                    |    signing_key_fingerprint TEXT UNIQUE NOT NULL
                    |)
                    """.trimMargin(),
                    0,
                )
            }
            // Existing tracking rows get private = 0 through the default.
            if (oldVersion <= 33 && newVersion > 33) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE manga_sync ADD COLUMN private INTEGER DEFAULT 0 NOT NULL
                    """.trimMargin(),
                    0,
                )
            }
            // Adds notes with a NOT NULL default, matching the last column in create's mangas
            // table.
            if (oldVersion <= 34 && newVersion > 34) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE mangas
                    |ADD notes TEXT NOT NULL DEFAULT ""
                    """.trimMargin(),
                    0,
                )
            }
            // Rebuilds libraryView with one row per manga. Category ids are collected into one
            // comma-separated text column by group_concat, and a manga without links gets '0' in
            // place of the per-link rows of the earlier form.
            if (oldVersion <= 35 && newVersion > 35) {
                driver.execute(null, """DROP VIEW IF EXISTS libraryView""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE VIEW libraryView AS
                    |SELECT
                    |    M.*,
                    |    coalesce(C.total, 0) AS totalCount,
                    |    coalesce(C.readCount, 0) AS readCount,
                    |    coalesce(C.latestUpload, 0) AS latestUpload,
                    |    coalesce(C.fetchedAt, 0) AS chapterFetchedAt,
                    |    coalesce(C.lastRead, 0) AS lastRead,
                    |    coalesce(C.bookmarkCount, 0) AS bookmarkCount,
                    |    coalesce(MC.categories, '0') AS categories
                    |FROM mangas M
                    |LEFT JOIN (
                    |    SELECT
                    |        chapters.manga_id,
                    |        count(*) AS total,
                    |        sum(read) AS readCount,
                    |        coalesce(max(chapters.date_upload), 0) AS latestUpload,
                    |        coalesce(max(history.last_read), 0) AS lastRead,
                    |        coalesce(max(chapters.date_fetch), 0) AS fetchedAt,
                    |        sum(chapters.bookmark) AS bookmarkCount
                    |    FROM chapters
                    |    LEFT JOIN excluded_scanlators
                    |    ON chapters.manga_id = excluded_scanlators.manga_id
                    |    AND chapters.scanlator = excluded_scanlators.scanlator
                    |    LEFT JOIN history
                    |    ON chapters._id = history.chapter_id
                    |    WHERE excluded_scanlators.scanlator IS NULL
                    |    GROUP BY chapters.manga_id
                    |) AS C
                    |ON M._id = C.manga_id
                    |LEFT JOIN (
                    |    SELECT manga_id, group_concat(category_id) AS categories
                    |    FROM mangas_categories
                    |    GROUP BY manga_id
                    |) AS MC
                    |ON MC.manga_id = M._id
                    |WHERE M.favorite = 1
                    """.trimMargin(),
                    0,
                )
            }
            // Drops and rebuilds updatesView so it also exposes each chapter's url as chapterUrl.
            if (oldVersion <= 36 && newVersion > 36) {
                driver.execute(
                    null,
                    """DROP VIEW IF EXISTS updatesView""",
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE VIEW updatesView AS
                    |SELECT
                    |    mangas._id AS mangaId,
                    |    mangas.title AS mangaTitle,
                    |    chapters._id AS chapterId,
                    |    chapters.name AS chapterName,
                    |    chapters.scanlator,
                    |    chapters.url AS chapterUrl,
                    |    chapters.read,
                    |    chapters.bookmark,
                    |    chapters.last_page_read,
                    |    mangas.source,
                    |    mangas.favorite,
                    |    mangas.thumbnail_url AS thumbnailUrl,
                    |    mangas.cover_last_modified AS coverLastModified,
                    |    chapters.date_upload AS dateUpload,
                    |    chapters.date_fetch AS datefetch
                    |FROM mangas JOIN chapters
                    |ON mangas._id = chapters.manga_id
                    |WHERE favorite = 1
                    |AND date_fetch > date_added
                    |ORDER BY date_fetch DESC
                    """.trimMargin(),
                    0,
                )
            }
            // For rows with sync_id 3, library_id takes the old remote_id before the next
            // statement overwrites remote_id.
            if (oldVersion <= 37 && newVersion > 37) {
                driver.execute(
                    null,
                    """UPDATE manga_sync SET library_id = remote_id WHERE sync_id = 3""",
                    0,
                )
                // Sets remote_id to the last path segment of remote_url. Trace for "a/b/42":
                // removing slashes gives "ab42", so rtrim strips the trailing characters found in
                // that set until it reaches a slash, leaving "a/b/". replace then deletes that
                // prefix, leaving "42".
                driver.execute(
                    null,
                    """UPDATE manga_sync SET remote_id = replace(remote_url, rtrim(remote_url, replace(remote_url, '/', '')), '') WHERE sync_id IN (3, 9)""",
                    0,
                )
            }
            // Rebuilds updatesView with the excludedScanlator column. The view exposes excluded
            // chapters and does not filter them out.
            if (oldVersion <= 38 && newVersion > 38) {
                driver.execute(null, """DROP VIEW IF EXISTS updatesView""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE VIEW updatesView AS
                    |SELECT
                    |    mangas._id AS mangaId,
                    |    mangas.title AS mangaTitle,
                    |    chapters._id AS chapterId,
                    |    chapters.name AS chapterName,
                    |    chapters.scanlator,
                    |    chapters.url AS chapterUrl,
                    |    chapters.read,
                    |    chapters.bookmark,
                    |    chapters.last_page_read,
                    |    mangas.source,
                    |    mangas.favorite,
                    |    mangas.thumbnail_url AS thumbnailUrl,
                    |    mangas.cover_last_modified AS coverLastModified,
                    |    chapters.date_upload AS dateUpload,
                    |    chapters.date_fetch AS datefetch,
                    |    excluded_scanlators.scanlator AS excludedScanlator
                    |FROM mangas JOIN chapters
                    |ON mangas._id = chapters.manga_id
                    |LEFT JOIN excluded_scanlators
                    |ON mangas._id = excluded_scanlators.manga_id
                    |AND chapters.scanlator = excluded_scanlators.scanlator
                    |WHERE favorite = 1
                    |AND date_fetch > date_added
                    |ORDER BY date_fetch DESC
                    """.trimMargin(),
                    0,
                )
                // These indexes use IF NOT EXISTS, so the block does not fail where an index of
                // the same name is already present. idx_manga_sync_manga_id is removed again
                // together with its table in block 41.
                driver.execute(
                    null,
                    """
                    |CREATE INDEX IF NOT EXISTS idx_mangas_source ON mangas(source)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE INDEX IF NOT EXISTS idx_chapters_url ON chapters(url)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE INDEX IF NOT EXISTS idx_mangas_categories_manga_id ON mangas_categories(manga_id)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE INDEX IF NOT EXISTS idx_mangas_categories_category_id ON mangas_categories(category_id)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE INDEX IF NOT EXISTS idx_excluded_scanlators_scanlator ON excluded_scanlators(scanlator)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE INDEX IF NOT EXISTS idx_manga_sync_manga_id ON manga_sync(manga_id)
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE INDEX IF NOT EXISTS idx_history_last_read ON history(last_read)
                    """.trimMargin(),
                    0,
                )
            }
            // Adds sync bookkeeping to categories. Each column starts at 0 through its default,
            // and the UPDATE below then gives every existing row a random uid.
            if (oldVersion <= 39 && newVersion > 39) {
                driver.execute(
                    null,
                    """
                    |ALTER TABLE categories ADD COLUMN version INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE categories ADD COLUMN uid INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE categories ADD COLUMN last_modified_at INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |ALTER TABLE categories ADD COLUMN is_syncing INTEGER NOT NULL DEFAULT 0
                    """.trimMargin(),
                    0,
                )
                // Runs before insert_category_uid is created, so existing rows, category 0
                // included, receive a uid here. Rows inserted later receive one from the trigger.
                driver.execute(null, """UPDATE categories SET uid = abs(random())""", 0)
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER insert_category_uid AFTER INSERT ON categories
                    |BEGIN
                    |    UPDATE categories
                    |    SET uid = CASE WHEN uid = 0 THEN abs(random()) ELSE uid END,
                    |        last_modified_at = CASE WHEN last_modified_at = 0 THEN strftime('%s', 'now') ELSE last_modified_at END
                    |    WHERE _id = new._id;
                    |END
                    """.trimMargin(),
                    0,
                )
                driver.execute(
                    null,
                    """
                    |CREATE TRIGGER update_category_version AFTER UPDATE ON categories
                    |WHEN new.is_syncing = 0 AND (
                    |    new.name != old.name OR
                    |    new.sort != old.sort OR
                    |    new.flags != old.flags
                    |)
                    |BEGIN
                    |    UPDATE categories
                    |    SET version = version + 1,
                    |        last_modified_at = strftime('%s', 'now')
                    |    WHERE _id = new._id;
                    |END
                    """.trimMargin(),
                    0,
                )
            }
            // Removes extension_repos if present. IF EXISTS makes the step a no-op where the table
            // is absent.
            if (oldVersion <= 40 && newVersion > 40) {
                driver.execute(null, """DROP TABLE IF EXISTS extension_repos""", 0)
            }
            // Drops tables that create never builds, so migrated databases end without them as
            // well. Dropping a table also drops its indexes and triggers.
            if (oldVersion <= 41 && newVersion > 41) {
                driver.execute(null, """DROP TABLE IF EXISTS merged""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS eh_favorites""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS eh_favorites_alternatives""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS manga_sync""", 0)
            }
            // Drops the search and saved-search tables, which create never builds, leaving the
            // same set of tables as a fresh database at version 43.
            if (oldVersion <= 42 && newVersion > 42) {
                driver.execute(null, """DROP TABLE IF EXISTS search_metadata""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS search_tags""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS search_titles""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS saved_search""", 0)
                driver.execute(null, """DROP TABLE IF EXISTS feed_saved_search""", 0)
            }
            return QueryResult.Unit
        }
    }
}
