/*
 * Turns a one-argument callback and its TranslationItemDto into a no-argument function, so the
 * call can be stored and run later without passing anything.
 */
package ir.garbenex.home

import ir.garbenex.translation.TranslationItemDto

/** Passes [dto] to [function]; every [classId] does the same. */
class CommunityCardDtoAction(val function: (TranslationItemDto) -> Unit, val dto: TranslationItemDto, val classId: Int) :
    Function0<Any> {
    /**
     * The result is always Unit, returned as Any, so callers get nothing back from the callback.
     */
    override fun invoke(): Any = when (classId) {
        0 -> {
            function(dto)
            Unit
        }
        1 -> {
            function(dto)
            Unit
        }
        2 -> {
            function(dto)
            Unit
        }
        3 -> {
            function(dto)
            Unit
        }
        4 -> {
            function(dto)
            Unit
        }
        5 -> {
            function(dto)
            Unit
        }
        6 -> {
            function(dto)
            Unit
        }
        7 -> {
            function(dto)
            Unit
        }
        8 -> {
            function(dto)
            Unit
        }
        9 -> {
            function(dto)
            Unit
        }
        10 -> {
            function(dto)
            Unit
        }
        else -> {
            function(dto)
            Unit
        }
    }
}
