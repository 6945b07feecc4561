package app.player.ui

import android.view.View
import tracing.TraceSection

class NativePlayerFlagOffClickListener(val playerView: NativePlayerView) : View.OnClickListener {
    /**
     * This constant is always false and is passed unchanged to turnOff.
     */
    val enabled = false
    override fun onClick(view: View?) {
        TraceSection.onClickEnter(view)
        try {
            // The trace exit runs even if turnOff throws.
            playerView.turnOff(enabled)
        } finally {
            TraceSection.onClickExit()
        }
    }
}
