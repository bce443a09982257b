/* Stand-in for media3-common's MediaItem, PlaybackException and Player (the members the app calls); no media is decoded here. */
package androidx.media3.common

/** What to play: a URI. */
class MediaItem private constructor(val uri: String) {
    companion object {
        @JvmStatic
        fun fromUri(uri: String): MediaItem = MediaItem(uri)
    }
}

class PlaybackException(message: String?) : Exception(message)

interface Player {
    interface Listener {
        fun onPlayerError(error: PlaybackException) {}
    }

    var playWhenReady: Boolean
    val currentPosition: Long

    fun setMediaItem(mediaItem: MediaItem)
    fun seekTo(positionMs: Long)
    fun prepare()
    fun pause()
    fun addListener(listener: Player.Listener)
    fun release()
}
