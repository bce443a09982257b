/*
 * Holds one process-wide set that threads can read and update concurrently.
 */
package ir.garbenex.alerts;

import java.util.concurrent.ConcurrentHashMap;

public abstract class FollowPriming {
    /**
     * newKeySet makes a set backed by ConcurrentHashMap, so add and contains need no outside
     * locking.
     */
    public static final ConcurrentHashMap.KeySetView marked = ConcurrentHashMap.newKeySet();
}
