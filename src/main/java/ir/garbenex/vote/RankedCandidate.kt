package ir.garbenex.vote

/** A candidate as a round's result ranks it. */
data class RankedCandidate(val candidate: RoundCandidateDto)
