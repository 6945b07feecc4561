package app.player.ui

import android.view.View
import tracing.TraceSection

class NativePlayerPlayClickListener(val playerView: NativePlayerView) : View.OnClickListener {
    override fun onClick(view: View?) {
        TraceSection.onClickEnter(view)
        try {
            // The trace exit runs even if play throws.
            playerView.play()
        } finally {
            TraceSection.onClickExit()
        }
    }
}
