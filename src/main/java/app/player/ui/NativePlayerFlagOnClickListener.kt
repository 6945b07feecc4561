package app.player.ui

import android.view.View
import tracing.TraceSection

class NativePlayerFlagOnClickListener(val playerView: NativePlayerView) : View.OnClickListener {
    /**
     * This constant is always false and is passed unchanged to turnOn.
     */
    val enabled = false
    override fun onClick(view: View?) {
        TraceSection.onClickEnter(view)
        try {
            // The trace exit runs even if turnOn throws.
            playerView.turnOn(enabled)
        } finally {
            TraceSection.onClickExit()
        }
    }
}
