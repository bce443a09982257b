package ir.garbenex.vote

/**
 * Working set of votes: the [saved] allocation plus the local [draft] edits.
 * [count] and [used] derive from the draft; [dirtyCount] counts candidates whose
 * draft count differs from the saved one.
 */
data class VoteDraft(
    val budget: Int,
    val saved: Map<Long, Int>,
    val draft: Map<Long, Int>,
) {
    fun count(candidate: Long): Int = draft[candidate] ?: 0

    val used: Int get() = draft.values.sum()

    /**
     * Uses both key sets and treats a missing key as zero, so a removed vote still counts: saved
     * {1:2}, draft {} gives 1.
     */
    val dirtyCount: Int
        get() = (saved.keys + draft.keys).count { (saved[it] ?: 0) != (draft[it] ?: 0) }

    companion object {
        /** The round's saved allocation (zero counts left out) as both the saved and the draft votes. */
        fun from(round: RoundDto): VoteDraft {
            val saved = round.myAllocation.filter { it.count > 0 }.associate { it.candidate to it.count }
            return VoteDraft(round.budget, saved, saved)
        }
    }
}
