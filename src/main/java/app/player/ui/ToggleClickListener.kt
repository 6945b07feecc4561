/*
 * Click listener that pauses playback through the player view's controller when playing is true
 * and resumes it otherwise, doing nothing while controller is null. The Dynatrace Callback
 * enter/exit pair wraps the call, with exit in finally.
 */
package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class ToggleClickListener(private val playerView: BillywigPlayerView) : View.OnClickListener {

    override fun onClick(v: View) {
        Callback.onClick_ENTER(v)
        try {
            playerView.playIcon
            if (playerView.playing) {
                playerView.controller?.pausePlayback()
            } else {
                playerView.controller?.resumePlayback()
            }
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
