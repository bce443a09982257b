/*
 * Wraps a vote round for the guest case of VotePart. equals and hashCode pass through to the
 * round, so two Guest values with equal rounds match each other but never match an Open or Voted
 * value holding the same round.
 */
package ir.garbenex.home;

import ir.garbenex.vote.RoundDto;

public final class VotePart$Guest implements VotePart {
    public final RoundDto round;

    static {
        RoundDto.Companion companion = RoundDto.Companion;
    }

    public VotePart$Guest(RoundDto round) {
        this.round = round;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VotePart$Guest) {
                VotePart$Guest guest = (VotePart$Guest) o;
                // round has no null check, so a Guest must be built with a non-null round or
                // equals and hashCode throw NullPointerException.
                if (this.round.equals(guest.round)) {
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
        return "Guest(round=" + this.round + ")";
    }
}
