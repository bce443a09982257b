package ir.garbenex.translation;

/** Detail-screen status conclusion. */
public interface DetailStatus {}
