package ir.garbenex.translation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Holder for the library translating-only toggle so it survives tab switches. */
public abstract class LibraryTranslationFilter {
    /**
     * Static, so it starts false and keeps its last value for the whole process.
     */
    public static final MutableStateFlow<Boolean> translatingOnly = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
