package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class AutoSelectClickListener(private val context: StoreSelectionDialog): View.OnClickListener {
		override fun onClick(view: View?) {
				// report the click to the monitoring hooks around the handling
				Callback.onClick_ENTER(view)
				try {
						this.context.selection = "auto"
						// Index -1 goes with the "auto" selection; a null controller or dialog is
						// skipped.
						this.context.programController?.selectIndex(-1)
						this.context.dialog?.dismiss()
				} finally {
						// This runs even when handling throws, so begin and end stay paired.
						Callback.onClick_EXIT()
				}
		}
}
