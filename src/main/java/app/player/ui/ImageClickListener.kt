package app.player.ui

import android.view.View
import tracing.TraceSection

class ImageClickListener(private val playerView: BillywigPlayerView) : View.OnClickListener {

    override fun onClick(v: View) {
        TraceSection.enter(v)
        try {
            // Clicks are ignored while no thumbnail view exists.
            playerView.thumbnailView?.let {
                playerView.handleImageClick(it)
            }
        } finally {
            TraceSection.exit()
        }
    }
}
