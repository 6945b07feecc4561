/*
 * Click listener that passes the player view's thumbnailView to handleImageClick and does nothing
 * while that view is null. The call is wrapped in the Dynatrace Callback enter/exit pair, with
 * exit in finally.
 */
package app.player.ui

import android.view.View
import com.dynatrace.android.callback.Callback

class ImageClickListener(private val playerView: BillywigPlayerView) : View.OnClickListener {

    override fun onClick(v: View) {
        Callback.onClick_ENTER(v)
        try {
            playerView.thumbnailView?.let {
                playerView.handleImageClick(it)
            }
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
