/*
 * Builds five navigation icons once, when the class loads, by passing a name and an SVG path
 * string to StrokeIcons.strokeIcon, and exposes them as shared constants. A sixth icon is built
 * there but not stored.
 */
package ir.garbenex.ui.design.icons;

import androidx.compose.ui.graphics.vector.ImageVector;

import ir.tapsell.sdk.StrokeIcons;

/**
 * Stroked bottom-dock navigation icons, built from SVG path data.
 */
public abstract class DockIcons {
    /**
     * All five fields are assigned in the static block below, and Java finishes static
     * initialization before any caller can read them.
     */
    public static final ImageVector Home;
    public static final ImageVector Library;
    public static final ImageVector Browse;
    public static final ImageVector News;
    public static final ImageVector Profile;

    static {
        // Paths use SVG commands: M moves, L/l draw lines, h/v draw horizontal or vertical lines,
        // a draws arcs, z closes.
        Home = StrokeIcons.strokeIcon("DockHome", "M4 11.5L12 4l8 7.5M6 10v9a1 1 0 001 1h3v-5h4v5h3a1 1 0 001-1v-9");
        Library = StrokeIcons.strokeIcon("DockLibrary", "M5 4h5a1 1 0 011 1v15M14.5 4.3l4.3 1.1a1 1 0 01.7 1.2L16 20M5 9h6M5 14h6");
        // The circle is two radius-9 arcs: from (12,3), "a9 9 0 100 18" ends 18 units down at
        // (12,21), and the second arc returns to (12,3).
        Browse = StrokeIcons.strokeIcon("DockBrowse", "M12 3a9 9 0 100 18 9 9 0 000-18zM15.5 8.5l-2 5-5 2 2-5z");
        News = StrokeIcons.strokeIcon("DockNews", "M4 5h13a1 1 0 011 1v12a2 2 0 002 2H6a2 2 0 01-2-2zM20 8v10a2 2 0 01-2 2M7.5 9h6M7.5 13h6M7.5 16.5h3.5");
        // The head is a radius-4 circle through (12,12) and (12,4); the shoulders arc from (5,20)
        // by 14 units to (19,20).
        Profile = StrokeIcons.strokeIcon("DockProfile", "M12 12a4 4 0 100-8 4 4 0 000 8zM5 20a7 7 0 0114 0");
        // The vote icon is built but not exposed.
        StrokeIcons.strokeIcon("DockVote", "M9 11l3 3 8-8M20 12v7a2 2 0 01-2 2H6a2 2 0 01-2-2V5a2 2 0 012-2h9");
    }
}
