/*
 * Holds constants shared by the alerts screen states.
 */
package ir.garbenex.alerts;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class AlertsViewStates {
    /**
     * Filters NEW_CHAPTER, VOTE and ACCOUNT are listed, while ALL, NEWS and TEAM are left out.
     */
    public static final Set guestLockedFilters = SetsKt.setOf(new AlertFilter[]{AlertFilter.NEW_CHAPTER, AlertFilter.VOTE, AlertFilter.ACCOUNT});
}
