package tachiyomi.domain.category.model

/** A user's shelf of library manga; id 0 is the system's default one. */
data class Category(
    val id: Long,
    val name: String,
    val order: Long,
    val flags: Long,
) {
    val isSystemCategory: Boolean = id == UNCATEGORIZED_ID

    companion object {
        const val UNCATEGORIZED_ID = 0L
    }
}
