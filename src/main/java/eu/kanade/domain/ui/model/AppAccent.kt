package eu.kanade.domain.ui.model

/** The theme's accent colour; DEFAULT is the purple one. */
enum class AppAccent {
    DEFAULT,
    PINK,
    TEAL,
    ORANGE,
    BLUE,
}
