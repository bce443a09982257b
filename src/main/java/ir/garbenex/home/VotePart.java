/*
 * Lets the Guest, Open and Voted vote states expose their round through one accessor.
 */
package ir.garbenex.home;

import ir.garbenex.vote.RoundDto;

public interface VotePart {
    RoundDto getRound();
}
