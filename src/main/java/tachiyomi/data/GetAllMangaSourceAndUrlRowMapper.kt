/*
 * Pairs one row's source and url values into a GetAllMangaSourceAndUrl; a null or mistyped
 * argument makes its cast throw.
 */
package tachiyomi.data

internal class GetAllMangaSourceAndUrlRowMapper : Function2<Any?, Any?, Any> {
    override operator fun invoke(source: Any?, url: Any?): Any {
        return GetAllMangaSourceAndUrl(
            source as Long,
            url as String
        )
    }
}
