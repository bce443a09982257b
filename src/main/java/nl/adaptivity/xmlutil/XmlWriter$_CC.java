package nl.adaptivity.xmlutil;

import app.cash.sqldelight.driver.android.AndroidCursor;

/**
 * Outlined column reads of the generated row mappers: each reads a column that may not be NULL as
 * a long, failing with NullPointerException when it is.
 */
public final class XmlWriter$_CC {
    private XmlWriter$_CC() {
    }

    public static long m(AndroidCursor cursor, int index) {
        return cursor.getLong(index);
    }

    public static long m_2(AndroidCursor cursor, int index) {
        return cursor.getLong(index);
    }
}
