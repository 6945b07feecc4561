package app.player.ui

import android.view.View
import app.monitor.TraceSection

class ReplayClickListener(private val context: OverlayView): View.OnClickListener {
		override fun onClick(view: View?) {
				// report the click to the monitoring hooks around the handling
				TraceSection.begin(view)
				try {
						// Hides the overlay; end still runs if hiding throws.
						this.context.hide()
				} finally {
						TraceSection.end()
				}
		}
}
