/*
 * An immutable record of a placeable and its main-axis and cross-axis positions within a grid.
 */
package io.syvanor.compose.grid;

import androidx.compose.ui.layout.Placeable;

public final class PlaceablePositionInfo {
    public final Placeable placeable;
    public final int mainAxisPosition;
    public final int crossAxisPosition;

    /**
     * The arguments come in a different order from the fields: both positions come first, then the
     * placeable.
     */
    public PlaceablePositionInfo(int mainAxisPosition, int crossAxisPosition, Placeable placeable) {
        this.placeable = placeable;
        this.mainAxisPosition = mainAxisPosition;
        this.crossAxisPosition = crossAxisPosition;
    }
}
