/*
 * Defers a call to onAuthorClick with the captured author until invoked, so it can be handed over
 * as a no-argument handler; every classId value, 0, 1 or any other, makes the same call and
 * returns Unit.
 */
package ir.garbenex.ui.search

class GarbenexSearchContentKtSearchLiveContentAuthorClick(
    author: String,
    classId: Int,
    onAuthorClick: Function1<String, Unit>,
) : Function0<Any?> {
    @JvmField val classId: Int = classId
    @JvmField val `$onAuthorClick`: Function1<String, Unit> = onAuthorClick
    @JvmField val `$author`: String = author

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                `$onAuthorClick`.invoke(`$author`)
                Unit
            }
            1 -> {
                `$onAuthorClick`.invoke(`$author`)
                Unit
            }
            else -> {
                `$onAuthorClick`.invoke(`$author`)
                Unit
            }
        }
    }
}
