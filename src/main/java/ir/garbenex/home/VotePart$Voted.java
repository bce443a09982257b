/*
 * Wraps a vote round for the voted case of VotePart. The instanceof check plus round equality
 * means a Voted matches only another Voted whose round is equal, and hashCode is simply the
 * round's hash, so the two stay consistent.
 */
package ir.garbenex.home;

import ir.garbenex.vote.RoundDto;

public final class VotePart$Voted implements VotePart {
    public final RoundDto round;

    static {
        RoundDto.Companion companion = RoundDto.Companion;
    }

    public VotePart$Voted(RoundDto round) {
        this.round = round;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VotePart$Voted) {
                VotePart$Voted voted = (VotePart$Voted) o;
                // round is read without a null check here and in hashCode, so a Voted built with
                // null throws NullPointerException when it is compared or hashed.
                if (this.round.equals(voted.round)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // ir.garbenex.home.VotePart
    public final RoundDto getRound() {
        return this.round;
    }

    public final int hashCode() {
        return this.round.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Voted(round=" + this.round + ")";
    }
}
