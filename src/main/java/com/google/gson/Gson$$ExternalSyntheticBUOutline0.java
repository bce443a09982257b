package com.google.gson;

import kotlinx.serialization.UnknownFieldException;

/**
 * The call that the app's generated serializers share (outlined into this package): a structure
 * holding an element index the serializer doesn't know.
 */
public final class Gson$$ExternalSyntheticBUOutline0 {
    public static void m(int index) {
        throw new UnknownFieldException(index);
    }
}
