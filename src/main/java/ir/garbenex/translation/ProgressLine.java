package ir.garbenex.translation;

/** Published/total line; Ongoing when the total is unknown. */
public interface ProgressLine {}
