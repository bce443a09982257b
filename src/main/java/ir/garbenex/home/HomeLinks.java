/*
 * Keeps the fixed home deep links in the list all, and builds a manga link from a slug.
 */
package ir.garbenex.home;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class HomeLinks {
    public static final List all = CollectionsKt.listOf((Object[]) new String[]{"garbenex://vote/current", "garbenex://news", "garbenex://supporter", "garbenex://supporter/wall", "garbenex://library", "garbenex://browse"});

    public static String manga(String slug, boolean chapters) {
        if (slug != null) {
            if (StringsKt.isBlank(slug)) {
                slug = null;
            }
            if (slug != null) {
                return "garbenex://manga/" + slug + (chapters ? "#chapters" : "");
            }
        }
        return null;
    }
}
