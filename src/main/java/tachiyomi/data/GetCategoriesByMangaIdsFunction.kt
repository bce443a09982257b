/*
 * Turns untyped values, given in the column order of the getCategoriesByMangaIds mapper, into a
 * GetCategoriesByMangaIds row; numeric arguments may be any Number and are narrowed with toLong.
 */
package tachiyomi.data

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetCategoriesByMangaIdsFunction :
  FunctionReferenceImpl(0, null, null, null, 0),
  Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
  /**
   * A null or wrongly typed argument fails its cast and throws.
   */
  override fun invoke(
    mangaId: Any?,
    id: Any?,
    name: Any?,
    order: Any?,
    flags: Any?,
    version: Any?,
    uid: Any?,
    last_modified_at: Any?
  ): GetCategoriesByMangaIds = GetCategoriesByMangaIds(
     mangaId = (mangaId as Number).toLong(),
     id = (id as Number).toLong(),
     name = name as String,
     order = (order as Number).toLong(),
     flags = (flags as Number).toLong(),
     version = (version as Number).toLong(),
     uid = (uid as Number).toLong(),
     last_modified_at = (last_modified_at as Number).toLong()
  )
}
