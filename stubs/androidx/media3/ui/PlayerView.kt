/* Stand-in for media3-ui's PlayerView: an empty view holding its player and settings. */
package androidx.media3.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.common.Player

class PlayerView(context: Context) : FrameLayout(context) {
    var player: Player? = null
    var useController = true
    var showBuffering = SHOW_BUFFERING_NEVER
        private set

    fun setShowBuffering(showBuffering: Int) {
        this.showBuffering = showBuffering
    }

    companion object {
        const val SHOW_BUFFERING_NEVER = 0
        const val SHOW_BUFFERING_WHEN_PLAYING = 1
    }
}
