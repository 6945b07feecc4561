/*
 * Forwards clicks to playerView.turnOn with false, keeping the Dynatrace enter and exit calls
 * paired through finally.
 */
package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class NativePlayerFlagOnClickListener(val playerView: NativePlayerView) : View.OnClickListener {
    val enabled = false
    override fun onClick(view: View?) {
        Callback.onClick_ENTER(view)
        try {
            playerView.turnOn(enabled)
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
