/*
 * Supplies the content-type lookup for lazy list rows. Each call reads the item at the given
 * position and always returns null, whatever classId holds.
 */
package ir.garbenex.news

// Content type lookup for lazy list items: reads the item at the index and reports no content type.
internal class ChipRowItems(
    private val items: List<*>,
    private val classId: Int,
) : (Any?) -> Any? {
    /**
     * The index must be a Number within the list's bounds, or the cast or list access throws.
     */
    override fun invoke(index: Any?): Any? = when (classId) {
        0 -> {
            items[(index as Number).toInt()]
            null
        }
        1 -> {
            items[(index as Number).toInt()]
            null
        }
        2 -> {
            items[(index as Number).toInt()]
            null
        }
        3 -> {
            items[(index as Number).toInt()]
            null
        }
        else -> {
            items[(index as Number).toInt()]
            null
        }
    }
}
