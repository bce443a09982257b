package com.google.gson;

import kotlinx.serialization.UnknownFieldException;

/**
 * The app's outlined throws (a synthetic class the build tool placed in this package): the
 * generated serializers' unknown element and the store handler's unexpected value.
 */
public final class Gson$$ExternalSyntheticBUOutline0 {
    public static void m(int index) {
        throw new UnknownFieldException(index);
    }

    public static void m(String message) {
        throw new IllegalStateException(message);
    }
}
