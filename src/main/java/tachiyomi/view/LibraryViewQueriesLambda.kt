/*
 * Routes many unrelated one-argument callbacks through one Function1, where classId picks among
 * ten branches. The branches cover mapping a libraryView cursor row into a 33-argument mapper,
 * decoding an XML root, two namespace equality checks, SharedPreferences writes, DiskLruCache and
 * future helpers, and a window-insets update. Each instance holds two captured values and receives
 * a third as invoke's input. Every branch casts these to the types it expects, so a classId paired
 * with the wrong payload fails with ClassCastException at invoke time, not at construction. The
 * file-level Suppress lets the code reach members that are not otherwise visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.view

import android.content.SharedPreferences
import androidx.compose.foundation.layout.ExcludeInsets
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.WindowInsets
import app.cash.sqldelight.driver.android.AndroidCursor
import ir.tapsell.sdk.tpsla
import java.io.IOException
import java.util.concurrent.CompletableFuture
import kotlin.jvm.functions.FunctionN
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.future.FutureKt
import kotlinx.serialization.DeserializationStrategy
import nl.adaptivity.xmlutil.SimpleNamespaceContext
import nl.adaptivity.xmlutil.XmlException
import nl.adaptivity.xmlutil.XmlReader
import nl.adaptivity.xmlutil.core.impl.NamespaceHolder
import nl.adaptivity.xmlutil.serialization.FormatCache
import nl.adaptivity.xmlutil.serialization.PolyInfo
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.`XML$useUnsafeCodecConfig$1$1`
import nl.adaptivity.xmlutil.serialization.XmlDecoderBase
import nl.adaptivity.xmlutil.serialization.structure.DocumentPreserveSpace
import nl.adaptivity.xmlutil.serialization.structure.XmlPolymorphicDescriptor
import nl.adaptivity.xmlutil.serialization.structure.XmlRootDescriptor
import okhttp3.internal.cache.DiskLruCache
import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser
import tachiyomi.data.StringListColumnAdapter
import tachiyomi.data.UpdateStrategyColumnAdapter

// Shared callback class: classId selects which callback runs, first and second are its captured values.
class `LibraryViewQueriesLambda`(
  @JvmField val classId: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
) : Function1<Any?, Any?> {

  /**
   * The xml argument is not stored. Only the strategy and reader are kept, in the first and second
   * slots that case 4 casts back.
   */
  constructor(xml: XML, strategy: DeserializationStrategy<*>, reader: XmlReader) : this(4, strategy, reader)

  /**
   * The unchecked casts are the generic ones, such as the function type in case 5 and Set<String>
   * in case 8. Any classId outside 0 to 8, for example 9 or -1, falls through to the else branch.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(input: Any?): Any? = when (classId) {
    // Maps a library view cursor row through the given mapper
    0 -> {
      // The mapper must accept 33 values. LibraryViewMapper, for example, rejects any other count.
      val mapper = first as FunctionN<*>
      val cursor = input as AndroidCursor
      // Columns 3, 4, 5, 6, 9, 11, 12, 18 and 22 may be null. Every other read asserts non-null
      // and throws NullPointerException if the column holds SQL NULL.
      val mangaViewId = cursor.getLong(0)!!
      val source = cursor.getLong(1)!!
      val url = cursor.getString(2)!!
      val artist = cursor.getString(3)
      val author = cursor.getString(4)
      val description = cursor.getString(5)
      // A NULL genre column stays null rather than becoming an empty list.
      val genre = cursor.getString(6)?.let { StringListColumnAdapter.decode(it) }
      val title = cursor.getString(7)!!
      val status = cursor.getLong(8)!!
      val thumbnailUrl = cursor.getString(9)
      val favorite = cursor.getBoolean(10)!!
      val lastUpdate = cursor.getLong(11)
      val nextUpdate = cursor.getLong(12)
      val initialized = cursor.getBoolean(13)!!
      val viewerFlags = cursor.getLong(14)!!
      val chapterFlags = cursor.getLong(15)!!
      val sortingMode = cursor.getLong(16)!!
      val displayMode = cursor.getLong(17)!!
      val coverUrl = cursor.getString(18)
      // The decoded strategy must be non-null, because LibraryViewMapper casts index 19 to a
      // non-null UpdateStrategy.
      val updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)
      val totalChapters = cursor.getLong(20)!!
      val hasStarted = cursor.getLong(21)!!
      // This nullable Long matches the mapper's Long? cast at index 22, while hasStarted just
      // above is asserted non-null.
      val hasBookmarked = cursor.getLong(22)
      val latestUpdate = cursor.getLong(23)!!
      val fetchedAt = cursor.getLong(24)!!
      val customCover = cursor.getString(25)!!
      val unread = cursor.getLong(26)!!
      val rating = cursor.getDouble(27)!!
      val starred = cursor.getLong(28)!!
      val version = cursor.getLong(29)!!
      val tagged = cursor.getLong(30)!!
      val score = cursor.getDouble(31)!!
      val note = cursor.getString(32)!!
      // Argument order must match the mapper's index reads. Swapping two Long values still
      // compiles but mislabels the data.
      mapper.invoke(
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
    // Passes the captured future and deferred to a FutureKt helper and ignores the input.
    1 -> FutureKt.`$r8$lambda$BIlu4hSy4OIz0ZjdrjZyiueNWT0`(
      first as CompletableFuture<*>,
      second as Deferred<*>,
    )
    // Returns true when the URI that the context gives for the integer input equals the captured
    // namespace. Because the comparison uses == on String?, two nulls count as equal.
    2 -> {
      val context = first as SimpleNamespaceContext
      val namespace = second as String?
      context.getNamespaceURI(input as Int) == namespace
    }
    // Performs the same equality check as case 2, but looks the namespace up on a NamespaceHolder.
    3 -> {
      val holder = first as NamespaceHolder
      val namespace = second as String?
      holder.getNamespace(input as Int) == namespace
    }
    // Decodes the root element of an XML document
    4 -> {
      val strategy = first as DeserializationStrategy<*>
      val reader = second as XmlReader
      val codecConfig = input as XML.XmlCodecConfig
      val config = codecConfig.config
      val serializersModule = codecConfig.serializersModule
      // skipPreamble runs on the reader before any decoder exists. reader.name is read only after
      // it, for the root checks below.
      StrikeThroughDelimiterParser.skipPreamble(reader)
      val decoderBase = XmlDecoderBase(serializersModule, config, reader)
      val rootNameInfo = XML.rootNameInfo(codecConfig, strategy.descriptor, null, reader.name)
      val rootDescriptor = XmlRootDescriptor(decoderBase, strategy.descriptor, rootNameInfo)
      // Index 0 is the value element wrapped by the root descriptor.
      val elementDescriptor = rootDescriptor.getElementDescriptor(0)
      var polyInfo: PolyInfo? = null
      if (elementDescriptor is XmlPolymorphicDescriptor) {
        val name = reader.name
        // Only a single child type whose tag matches the root name is picked
        val match = elementDescriptor.polyInfo.values.singleOrNull { tpsla.isEquivalent(name, it.tagName) }
        // When no poly entry matches, or more than one does, singleOrNull gives null. Decoding
        // then continues with a null polyInfo instead of throwing.
        if (match != null) {
          polyInfo = PolyInfo(name, 0, match)
        }
      } else {
        // For example, a reader positioned on a feed tag when the descriptor expects rss throws
        // XmlException naming both tags.
        val tagName = rootDescriptor.getElementDescriptor(0).tagName
        if (!tpsla.isEquivalent(tagName, reader.name)) {
          throw XmlException(
            "Local name \"${reader.name}\" for root tag does not match expected name \"$tagName\"",
          )
        }
      }
      // Decodes with the chosen element descriptor and polyInfo, which stays null on the
      // non-polymorphic path.
      decoderBase.XmlDecoder(elementDescriptor, polyInfo, false, DocumentPreserveSpace.DEFAULT, 12)
        .decodeSerializableValue(strategy)
    }
    // Wraps the captured xml and the input cache in a codec config object, calls the captured
    // function with it, and returns that function's result.
    5 -> {
      val function = first as (Any?) -> Any?
      val xml = second as XML
      val cache = input as FormatCache
      function.invoke(`XML$useUnsafeCodecConfig$1$1`(xml, cache))
    }
    // Forwards the cache, the editor and the IOException input to a helper on DiskLruCache.Editor
    // and returns its result.
    6 -> DiskLruCache.Editor.`$r8$lambda$A4Vm2KUtMTjVaHywVLE7iXxpmms`(
      first as DiskLruCache,
      second as DiskLruCache.Editor,
      input as IOException,
    )
    // Only stages the string on the editor. Nothing is saved until the caller applies or commits,
    // and a null value acts as a removal of the key.
    7 -> {
      val key = first as String?
      val value = second as String?
      val editor = input as SharedPreferences.Editor
      editor.putString(key, value)
      Unit
    }
    // Stages a string set in the same way as case 7, and a null set likewise removes the key.
    8 -> {
      val key = first as String?
      val values = second as Set<String>?
      val editor = input as SharedPreferences.Editor
      editor.putStringSet(key, values)
      Unit
    }
    else -> {
      // Replaces the insets with a new ExcludeInsets on every call, so the last call wins. The
      // captured insets are passed first and the input second.
      val insets = first as MutableWindowInsets
      val excluded = second as WindowInsets
      val included = input as WindowInsets
      insets.insets = ExcludeInsets(excluded, included)
      Unit
    }
  }
}
