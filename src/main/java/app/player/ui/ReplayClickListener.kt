package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class ReplayClickListener(private val context: OverlayView): View.OnClickListener {
		override fun onClick(view: View?) {
				// report the click to the monitoring hooks around the handling
				Callback.onClick_ENTER(view)
				try {
						// Hides the overlay; end still runs if hiding throws.
						this.context.hide()
				} finally {
						Callback.onClick_EXIT()
				}
		}
}
