/*
 * Starts playback through playerView.play on click, keeping the Dynatrace enter and exit calls
 * paired through finally.
 */
package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class NativePlayerPlayClickListener(val playerView: NativePlayerView) : View.OnClickListener {
    override fun onClick(view: View?) {
        Callback.onClick_ENTER(view)
        try {
            playerView.play()
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
