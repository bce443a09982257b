/*
 * Builds a LibraryView from 33 positional values that arrive through FunctionN's vararg invoke,
 * which is how LibraryViewQueriesLambda case 0 calls a mapper after reading one cursor row. Each
 * index is cast to the type of the constructor parameter at the same position. The new object is
 * returned, and any other argument count ends in IllegalArgumentException.
 */
package tachiyomi.view

import eu.kanade.tachiyomi.source.model.UpdateStrategy
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

internal class `LibraryViewMapper` : FunctionReferenceImpl(0, null, null, null, 0), FunctionN<Any?> {
  public override fun invoke(vararg args: Any?): LibraryView {
    // Only exactly 33 values are mapped. A call with 32 or 34 values skips this block and reaches
    // the throw at the end.
    if (args.size == 33) {
      // Fields read as Number and then converted with toLong accept any boxed number, so an Int 5
      // at index 8 still becomes status 5L. A non-numeric value throws ClassCastException.
      val mangaViewId = (args[0] as Number).toLong()
      val source = (args[1] as Number).toLong()
      val url = args[2] as String
      val artist = args[3] as String?
      val author = args[4] as String?
      val description = args[5] as String?
      val genre = args[6] as List<String>?
      val title = args[7] as String
      val status = (args[8] as Number).toLong()
      val thumbnailUrl = args[9] as String?
      val favorite = args[10] as Boolean
      // lastUpdate, nextUpdate and hasBookmarked are cast straight to Long?, so only a boxed Long
      // or null passes. An Int at any of these indexes throws ClassCastException instead of being
      // widened.
      val lastUpdate = args[11] as Long?
      val nextUpdate = args[12] as Long?
      val initialized = args[13] as Boolean
      val viewerFlags = (args[14] as Number).toLong()
      val chapterFlags = (args[15] as Number).toLong()
      val sortingMode = (args[16] as Number).toLong()
      val displayMode = (args[17] as Number).toLong()
      val coverUrl = args[18] as String?
      val updateStrategy = args[19] as UpdateStrategy
      val totalChapters = (args[20] as Number).toLong()
      val hasStarted = (args[21] as Number).toLong()
      val hasBookmarked = args[22] as Long?
      val latestUpdate = (args[23] as Number).toLong()
      val fetchedAt = (args[24] as Number).toLong()
      val customCover = args[25] as String
      val unread = (args[26] as Number).toLong()
      val rating = (args[27] as Number).toDouble()
      val starred = (args[28] as Number).toLong()
      val version = (args[29] as Number).toLong()
      val tagged = (args[30] as Number).toLong()
      val score = (args[31] as Number).toDouble()
      val note = args[32] as String
      return LibraryView(
        mangaViewId,
        source,
        url,
        artist,
        author,
        description,
        genre,
        title,
        status,
        thumbnailUrl,
        favorite,
        lastUpdate,
        nextUpdate,
        initialized,
        viewerFlags,
        chapterFlags,
        sortingMode,
        displayMode,
        coverUrl,
        updateStrategy,
        totalChapters,
        hasStarted,
        hasBookmarked,
        latestUpdate,
        fetchedAt,
        customCover,
        unread,
        rating,
        starred,
        version,
        tagged,
        score,
        note,
      )
    }
    throw IllegalArgumentException("Expected 33 arguments")
  }
}
