/*
 * Forwards clicks to playerView.turnOff with false, keeping the Dynatrace enter and exit calls
 * paired through finally.
 */
package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class NativePlayerFlagOffClickListener(val playerView: NativePlayerView) : View.OnClickListener {
    val enabled = false
    override fun onClick(view: View?) {
        Callback.onClick_ENTER(view)
        try {
            playerView.turnOff(enabled)
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
