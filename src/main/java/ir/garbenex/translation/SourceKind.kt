/*
 * Variants of an item's source; sourceKindOf maps any unrecognised stored source to Team.
 */
package ir.garbenex.translation

internal sealed interface SourceKind {
    data object Team : SourceKind

    data class Vote(val round: Int?) : SourceKind

    data object FullRelease : SourceKind
}
