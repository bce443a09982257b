package ir.garbenex.translation;

/** Last-touch recency the card grids surface. */
public interface Recency {}
