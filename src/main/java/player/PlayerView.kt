package player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view of a survey's media block: a click on it starts the playback, the next one pauses it. */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Whether the media plays. */
    var isPlaying: Boolean = false
        private set

    /** Starts the playback when it is paused and pauses it when it plays. */
    fun handleClick() {
        isPlaying = !isPlaying
    }
}
