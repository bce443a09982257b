/*
 * Exposes one shared, raw-typed ConcurrentHashMap through a static field.
 */
package ir.garbenex.source.backend;

import java.util.concurrent.ConcurrentHashMap;

public abstract class MangaStageCache {

    public static final ConcurrentHashMap stages = new ConcurrentHashMap<>();

}
