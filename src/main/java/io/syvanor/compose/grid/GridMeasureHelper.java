/*
 * Gathers the inputs for measuring a grid of children: orientation, children, per-cell
 * constraints, the cross-axis count and the arrangements. The constructor copies them into final
 * fields and builds an array that has one slot for each child.
 */
package io.syvanor.compose.grid;

import androidx.compose.ui.layout.Measurable;

import com.hippo.unifile.Contracts;

import java.util.List;

public final class GridMeasureHelper {
    public final LayoutOrientation orientation;
    /**
     * A raw list whose elements are cast to Measurable, so each entry must be a Measurable.
     */
    public final List measurables;
    public final List crossAxisCellConstraintsList;
    public final boolean fillCellSize;
    public final int crossAxisCount;
    public final GridKt$rememberVerticalGridMeasurePolicy$1$1 mainAxisArrangement;
    public final GridKt$rememberVerticalGridMeasurePolicy$1$1 crossAxisArrangement;
    /**
     * Indexed in parallel with measurables, so slot i belongs to child i.
     */
    public final Contracts[] gridParentDataArrays;

    public GridMeasureHelper(
            LayoutOrientation orientation,
            List measurables,
            List crossAxisCellConstraintsList,
            boolean fillCellSize,
            int crossAxisCount,
            GridKt$rememberVerticalGridMeasurePolicy$1$1 mainAxisArrangement,
            float mainAxisSpacing,
            GridKt$rememberVerticalGridMeasurePolicy$1$1 crossAxisArrangement,
            float crossAxisSpacing) {
        this.orientation = orientation;
        this.measurables = measurables;
        this.crossAxisCellConstraintsList = crossAxisCellConstraintsList;
        this.fillCellSize = fillCellSize;
        this.crossAxisCount = crossAxisCount;
        this.mainAxisArrangement = mainAxisArrangement;
        this.crossAxisArrangement = crossAxisArrangement;

        // Sized from measurables.size(), so an empty child list gives a zero-length array and the
        // loop body never runs.
        Contracts[] gridParentDataArrays = new Contracts[measurables.size()];

        // Parent data is read but not kept; every entry stays null.
        for (int index = 0; index < measurables.size(); index++) {
            ((Measurable) this.measurables.get(index)).getParentData();
            gridParentDataArrays[index] = null;
        }

        this.gridParentDataArrays = gridParentDataArrays;
    }
}
