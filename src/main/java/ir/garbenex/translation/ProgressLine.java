package ir.garbenex.translation;

/** Published/total line; Ongoing when the total is unknown. */
public sealed interface ProgressLine permits ProgressLine$Known, ProgressLine$Ongoing {}
