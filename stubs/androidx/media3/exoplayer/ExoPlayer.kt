/* Stand-in for media3-exoplayer's ExoPlayer and its Builder: a player that keeps its item, position and play flag and plays nothing. */
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

interface ExoPlayer : Player {
    class Builder(@Suppress("unused") private val context: Context) {
        fun build(): ExoPlayer = StandInPlayer()
    }
}

/**
 * Unlike ExoPlayer, nothing plays: position moves only by seekTo, and listeners never get
 * onPlayerError.
 */
private class StandInPlayer : ExoPlayer {
    private val listeners = mutableListOf<Player.Listener>()
    var item: MediaItem? = null
        private set
    override var playWhenReady = false
    override var currentPosition = 0L
        private set

    override fun setMediaItem(mediaItem: MediaItem) {
        item = mediaItem
    }

    override fun seekTo(positionMs: Long) {
        currentPosition = positionMs
    }

    override fun prepare() {}

    override fun pause() {
        playWhenReady = false
    }

    override fun addListener(listener: Player.Listener) {
        listeners += listener
    }

    override fun release() {
        listeners.clear()
    }
}
