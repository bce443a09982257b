package ir.garbenex.vote

/** Suspend action that does nothing. */
class VoteRoundEmptyAction { suspend fun run() {} }
