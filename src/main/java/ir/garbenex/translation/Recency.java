package ir.garbenex.translation;

/** Last-touch recency the card grids surface. */
public sealed interface Recency permits Recency$Minutes, Recency$Hours, Recency$Yesterday, Recency$Days {}
