/*
 * Exposes one shared FreshRail through INSTANCE, and the class holds no state.
 */
package ir.garbenex.home;

public final class FreshRail {
    public static final FreshRail INSTANCE = new FreshRail();
}
