/*
 * Implements one Function1 whose behaviour is fixed at construction by classId and picked in
 * invoke by a when. Most branches take a callback and call it with one or more table names, then
 * return Unit. Others read a row from an AndroidCursor into a Long, a String, a LibraryView or an
 * UpdatesView. The rest bind a statement parameter, default a nullable string, map a
 * BackendRelease to a Release, build a SimpleQuery from a Database, or test a Chapter's upload
 * date; each input must have the type its branch casts to, or a ClassCastException is thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.data

import app.cash.sqldelight.SimpleQuery
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.driver.android.AndroidCursor

import eu.kanade.tachiyomi.source.model.UpdateStrategy


import tachiyomi.data.release.BackendRelease
import tachiyomi.domain.chapter.model.Chapter
import tachiyomi.domain.release.model.Release
import tachiyomi.view.LibraryView
import tachiyomi.view.UpdatesView

// Shared lambda: classId selects table notifications, cursor mappers, release mapping or query building.
class MangasQueriesLambda1 : Function1<Any?, Any> {
  /**
   * Set once in the constructor and never changed; values 0 through 28 each pick a branch, and any
   * other value falls to the Chapter branch.
   */
  private val classId: Int

  constructor(classId: Int) {
    this.classId=classId
  }

  override fun invoke(input: Any?): Any {
    when (this.classId) {
      0 -> {
        // Branches of this shape call the callback once per table name, in the order written, and
        // return Unit; here there is a single call, with "mangas".
        input as Function1<String,Unit>
        input.invoke("mangas")
        return Unit
        }
      1 -> {
        input as Function1<String,Unit>
        input.invoke("categories")
        input("mangas_categories")
        return Unit
        }
      // The !! throws NullPointerException when column 0 is SQL NULL; the Long is returned boxed
      // as Any.
      2 -> return (input as AndroidCursor).getLong(0)!!
      3 -> return (input as AndroidCursor).getLong(0)!!
      4 -> {
        input as Function1<String,Unit>
        input.invoke("chapters")
        input("mangas")
        return Unit
        }
      5 -> {
        input as Function1<String,Unit>
        input.invoke("chapters")
        return Unit
        }
      6 -> {
        input as Function1<String,Unit>
        input.invoke("chapters")
        input("history")
        return Unit
        }
      7 -> {
        input as AndroidCursor
        return (input.getString(0)!!)
        }
      8 -> {
        input as Function1<String,Unit>
        input.invoke("excluded_scanlators")
        return Unit
        }
      9 -> {
        input as Function1<String,Unit>
        input.invoke("excluded_scanlators")
        return Unit
        }
      10 -> return (input as AndroidCursor).getLong(0)!!
      11 -> {
        input as Function1<String,Unit>
        input.invoke("history")
        return Unit
        }
      12 -> {
        input as Function1<String,Unit>
        input.invoke("history")
        return Unit
        }
      13 -> {
        input as Function1<String,Unit>
        input.invoke("history")
        return Unit
        }
      14 -> {
        input as Function1<String,Unit>
        input.invoke("history")
        return Unit
        }
      15 -> {
        input as Function1<String,Unit>
        input.invoke("history")
        return Unit
        }
      16 -> {
        input as AndroidCursor
        // Columns are read by position, so their order must match the SELECT. Column 6 is split on
        // ", ": "a, b" gives [a, b], and an empty string gives an empty list. Columns 10 and 13
        // give true only for the value 1. Column 19 indexes UpdateStrategy.entries, and an index
        // outside that range falls back to ALWAYS_UPDATE. Column 18 is not read; null is passed in
        // its place.
        return LibraryView(input.getLong(0)!!,input.getLong(1)!!,input.getString(2)!!,input.getString(3),input.getString(4),input.getString(5),input.getString(6)?.let { if(it.isEmpty())emptyList() else it.split(", ")},input.getString(7)!!,input.getLong(8)!!,input.getString(9),input.getLong(10)!! ==(1).toLong(),input.getLong(11),input.getLong(12),input.getLong(13)!! ==(1).toLong(),input.getLong(14)!!,input.getLong(15)!!,input.getLong(16)!!,input.getLong(17)!!,null,   UpdateStrategy.entries.toTypedArray().getOrElse((input.getLong(19)!!).toInt(),{UpdateStrategy.ALWAYS_UPDATE}),input.getLong(20)!!,input.getLong(21)!!,input.getLong(22),input.getLong(23)!!,input.getLong(24)!!,input.getString(25)!!,input.getLong(26)!!,input.getDouble(27)!!,input.getLong(28)!!,input.getLong(29)!!,input.getLong(30)!!,input.getDouble(31)!!,input.getString(32)!!)
        }
      17 -> {
        input as SqlPreparedStatement
        // Binds the Long 0 at parameter index 0.
        input.bindLong(0,(0).toLong())
        return Unit
        }
      18 -> {
        input as Function1<String,Unit>
        input.invoke("chapters")
        input("excluded_scanlators")
        input("mangas")
        input("mangas_categories")
        return Unit
        }
      19 -> {
        input as Function1<String,Unit>
        input.invoke("mangas")
        return Unit
        }
      20 -> {
        input as Function1<String,Unit>
        input.invoke("chapters")
        input("excluded_scanlators")
        input("mangas")
        input("mangas_categories")
        return Unit
        }
      21 -> {
        input as Function1<String,Unit>
        input.invoke("mangas")
        return Unit
        }
      22 -> {
        input as Function1<String,Unit>
        input.invoke("mangas")
        input("mangas_categories")
        return Unit
        }
      23 -> {
        input as Function1<String,Unit>
        input.invoke("mangas_categories")
        return Unit
        }
      24 -> {
        input as AndroidCursor
        // Columns 6, 7 and 10 give true only for the value 1, so 0 and 2 both give false; the
        // nullable columns 4, 11 and 15 are read without !!.
        return UpdatesView(input.getLong(0)!!,input.getString(1)!!,input.getLong(2)!!,input.getString(3)!!,input.getString(4),input.getString(5)!!,input.getLong(6)!! ==(1L),input.getLong(7)!! ==(1).toLong(),input.getLong(8)!!,input.getLong(9)!!,input.getLong(10)!! ==(1).toLong(),input.getString(11),input.getLong(12)!!,input.getLong(13)!!,input.getLong(14)!!,input.getString(15))
        }
      25 -> {
        // A null string becomes the empty string; any other string is returned unchanged.
        input as String?
        return input?:""
        }
      26 -> {
        input as String?
        return input?:""
        }
      27 -> {
        input as BackendRelease
        // A null apkUrl gives an empty URL and an empty list, while a present one gives a
        // one-element list; a null or blank apkSha256 becomes null.
        return Release(input.version,input.info,input.apkUrl ?:"",listOfNotNull(input.apkUrl),input.mandatory,input.apkSha256 .takeUnless{ it.isNullOrBlank()})
        }
      28 -> {
        input as Database
        val mangasQueries = input.mangasQueries
        // The level of the queries object is cast to SqlDriver, which throws ClassCastException if
        // it is not one.
        val driver = mangasQueries.level as SqlDriver
        return SimpleQuery(1602498049,arrayOf("mangas"),driver,"mangas.sq","getSourceIdsWithNonLibraryManga",
        "SELECT source, COUNT(*) AS manga_count\nFROM mangas\nWHERE favorite = 0\nGROUP BY source",{ cursor ->
        cursor.getString(0)!!})
        }
      else -> {
        // Reached for every classId outside 0 to 28; returns true only for an upload date strictly
        // above zero.
        input as Chapter
        return input.dateUpload > 0L
        }
    }
  }
}
