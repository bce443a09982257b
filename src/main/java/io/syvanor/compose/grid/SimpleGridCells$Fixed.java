/*
 * Grid cell marker type whose equality depends only on its type.
 */
package io.syvanor.compose.grid;

public final class SimpleGridCells$Fixed {

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SimpleGridCells$Fixed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(2409);
    }
}
