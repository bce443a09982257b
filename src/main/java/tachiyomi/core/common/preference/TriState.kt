package tachiyomi.core.common.preference

/** A filter's state: off, showing only matches, or hiding them. */
enum class TriState {
    DISABLED,
    ENABLED_IS,
    ENABLED_NOT,
}
