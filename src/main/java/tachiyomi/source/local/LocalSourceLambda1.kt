package tachiyomi.source.local

/** A comparator over [comparison]; classId 2, the only body called, compares through it. */
class LocalSourceLambda1<T>(classId: Int, private val comparison: (T, T) -> Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = comparison(a, b)
}
