package okio;

/**
 * The outlined throw of the generated row mappers: a row arrived with another number of columns
 * than the mapper takes.
 */
public final class Path$$ExternalSyntheticBUOutline0 {
    private Path$$ExternalSyntheticBUOutline0() {
    }

    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }
}
