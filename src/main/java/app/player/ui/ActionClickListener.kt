package app.player.ui

import android.view.View
import tracing.TraceSection

class ActionClickListener(private val playerView: BillywigPlayerView) : View.OnClickListener {
    override fun onClick(v: View) {
        TraceSection.enter(v)
        try {
            // The trace section wraps the whole toggle and is closed in finally even if toggling
            // throws.
            playerView.toggleActions()
        } finally {
            TraceSection.exit()
        }
    }
}
