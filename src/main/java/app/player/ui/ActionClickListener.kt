/*
 * Click listener that calls toggleActions on the player view inside the Dynatrace Callback
 * enter/exit pair; exit sits in finally, so it runs even if toggling throws.
 */
package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class ActionClickListener(private val playerView: BillywigPlayerView) : View.OnClickListener {
    override fun onClick(v: View) {
        Callback.onClick_ENTER(v)
        try {
            playerView.toggleActions()
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
