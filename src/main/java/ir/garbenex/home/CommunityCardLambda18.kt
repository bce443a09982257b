@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Holds up to nine captured values plus a changed mask, and replays a composable call with them
 * when the composition invokes it with a Composer. classId 0 rebuilds a CommunityCard call from
 * typed casts of the stored values. Any other classId treats owner as a ComposableLambdaImpl and
 * passes the other eight values straight to it. The second invoke argument is never read.
 */
package ir.garbenex.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class CommunityCardLambda18(
    owner: Any?,
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    fifth: Any?,
    sixth: Any?,
    seventh: Any?,
    eighth: Any?,
    changed: Int,
    classId: Int
) : Function2<Any?, Any?, Any?> {
    @JvmField
    val classId: Int = classId

    @JvmField
    val owner: Any? = owner

    @JvmField
    val first: Any? = first

    @JvmField
    val second: Any? = second

    @JvmField
    val third: Any? = third

    @JvmField
    val fourth: Any? = fourth

    @JvmField
    val fifth: Any? = fifth

    @JvmField
    val sixth: Any? = sixth

    @JvmField
    val seventh: Any? = seventh

    @JvmField
    val eighth: Any? = eighth

    /**
     * The caller's changed mask, reused on every replay; bit 0 is forced on before it reaches the
     * callee, by a different route in each branch.
     */
    @JvmField
    val changed: Int = changed

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val i = changed
        when (classId) {
            0 -> {
                val plan = owner as CommunityPlan
                val style = first as CommunityStyle
                // Casts to Set<String> and to the function types check only the raw type at
                // runtime, so wrong element or parameter types show up only where the values are
                // used.
                val set = second as Set<String>
                val set1 = third as Set<String>
                val function = fourth as Function1<CommunityPlan, Unit>
                val function1 = fifth as Function1<CommunityPlan, Unit>
                val function2 = sixth as Function1<CommunityPlan, Unit>
                val function3 = seventh as Function0<Unit>
                val modifier = eighth as Modifier
                val composer = p1 as Composer
                // Here bit 0 is set before updateChangedFlags: changed = 4 passes
                // updateChangedFlags(5).
                (::CommunityCard as Function11<CommunityPlan, CommunityStyle, Set<*>, Set<*>, Function1<*, *>, Function1<*, *>, Function1<*, *>, Function0<Unit>, Modifier, Composer, Int, Unit>)(plan, style, set, set1, function, function1, function2, function3,
                    modifier, composer, updateChangedFlags(i or 1))
                return Unit
            }
            else -> {
                val impl = owner as ComposableLambdaImpl
                val composer = p1 as Composer
                // Here bit 0 is set after updateChangedFlags: changed = 4 passes
                // updateChangedFlags(4) or 1.
                val flags = updateChangedFlags(i) or 1
                impl.invoke(first, second, third, fourth, fifth, sixth, seventh, eighth, composer, flags)
                return Unit
            }
        }
    }
}
