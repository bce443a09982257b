package ir.garbenex.sync

/**
 * The remote categories, library entries and reading-progress rows used for a restore.
 */
data class RestoreSnapshot(
    val categories: List<RemoteCategory>,
    val library: List<RemoteLibraryEntry>,
    val progress: List<RemoteProgress>,
)
