/*
 * Defines a manga's mutable fields as a source reports them; create() gives a blank one holding
 * only defaults: status UNKNOWN, ALWAYS_UPDATE, initialized false.
 */
package eu.kanade.tachiyomi.source.model

/** A manga as a source describes it. */
interface SManga {

    var url: String

    var title: String

    var artist: String?

    var author: String?

    var description: String?

    /** Genres joined by ", ". */
    var genre: String?

    var status: Int

    var thumbnail_url: String?

    var update_strategy: UpdateStrategy

    var initialized: Boolean

    companion object {
        /**
         * Values stored in status; a blank manga starts at UNKNOWN.
         */
        const val UNKNOWN = 0
        const val ONGOING = 1
        const val COMPLETED = 2
        const val LICENSED = 3
        const val PUBLISHING_FINISHED = 4
        const val CANCELLED = 5
        const val ON_HIATUS = 6

        fun create(): SManga = SMangaImpl()
    }
}

private class SMangaImpl : SManga {
    /**
     * Reading url or title before setting it throws UninitializedPropertyAccessException, as both
     * are lateinit.
     */
    override lateinit var url: String
    override lateinit var title: String
    override var artist: String? = null
    override var author: String? = null
    override var description: String? = null
    override var genre: String? = null
    override var status: Int = 0
    override var thumbnail_url: String? = null
    override var update_strategy: UpdateStrategy = UpdateStrategy.ALWAYS_UPDATE
    override var initialized: Boolean = false
}
