@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.vote

import androidx.collection.MutableLongIntMap
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode

import com.materialkolor.hct.Hct
import com.materialkolor.temperature.TemperatureCache

import java.util.Comparator

// Comparators sharing one class; classId picks the comparison, thenBy holds its state.
class ThenByComparator(
    val thenBy: Any?, // comparator, map or cache
    val classId: Int
) : Comparator<Any?> {

    /**
     * Always selects body 2, the semantics tie-break by layout node z-order.
     */
    constructor(comparator: Comparator<*>) : this(comparator, 2)

    /**
     * Each body casts thenBy and the compared items to the types its classId expects; a mismatch
     * throws ClassCastException.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        when (this.classId) {
            0 -> { // then by order
                val primary = (this.thenBy as java.util.Comparator<Any?>).compare(o1, o2)
                // order decides only when the wrapped comparator reports a tie.
                if (primary == 0) return compareValues((o1 as RoundCandidateDto).order, (o2 as RoundCandidateDto).order)
                return primary
            }
            1 -> { // by the value each key maps to
                val map = this.thenBy as MutableLongIntMap
                // Keys are widened with toLong, so a fractional Number is truncated before lookup.
                // Items with equal mapped values compare as equal.
                return compareValues(map.get((o1 as Number).toLong()), map.get((o2 as Number).toLong()))
            }
            2 -> { // then by layout node z-order
                val primary = (this.thenBy as java.util.Comparator<Any?>).compare(o1, o2)
                if (primary == 0) {
                    val a = (o1 as SemanticsNode).layoutNode
                    val b = (o2 as SemanticsNode).layoutNode
                    // Used only on ties, so the wrapped comparator's order is kept whenever it
                    // separates the nodes.
                    return LayoutNode.ZComparator.compare(a, b)
                }
                return primary
            }
            3 -> { // then by semantics id
                // thenBy is another ThenByComparator here, so comparators chain and id is the last
                // tie-break.
                val primary = (this.thenBy as ThenByComparator).compare(o1, o2)
                if (primary == 0) return compareValues((o1 as SemanticsNode).id, (o2 as SemanticsNode).id)
                return primary
            }
            else -> { // by cached temperature
                val cache = this.thenBy as TemperatureCache
                // A colour with no cached entry yields null, and compareValues orders null before
                // any value.
                return compareValues(
                    cache.readTempsByHct()[o1 as Hct] as Comparable<*>?,
                    cache.readTempsByHct()[o2 as Hct] as Comparable<*>?
                )
            }
        }
    }
}

/** The cache's temperatures by colour: materialkolor keeps that getter private, so it is read reflectively. */
private fun TemperatureCache.readTempsByHct() =
    TemperatureCache::class.java.getDeclaredMethod("getTempsByHct").apply { isAccessible = true }.invoke(this) as Map<*, *>
