package eu.kanade.presentation.util;

/** A shared piece of the generated toString methods: appends a value, a label, a value and a label. */
public abstract class Tab$_CC {
    public static void appendFieldPairs(StringBuilder builder, boolean first, String label, boolean second, String next) {
        builder.append(first).append(label).append(second).append(next);
    }
}
