package ir.garbenex.translation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Holder for the Browse status chip so it survives navigating into a title and back. */
public abstract class BrowseStatusFilter {
    /**
     * Static, so it starts at ALL and keeps the last chosen value for the whole process.
     */
    public static final MutableStateFlow<BrowseStatus> status = StateFlowKt.MutableStateFlow(BrowseStatus.ALL);
}
