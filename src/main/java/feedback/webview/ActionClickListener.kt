/*
 * Routes a click to one of two targets by type: 0 casts target to FeedbackFormFragment and runs
 * its handleActionClick, and any other value casts it to PlayerView and calls handleClick. Each
 * branch runs between Callback.onClick_ENTER and onClick_EXIT.
 */
package feedback.webview

import android.view.View
import com.dynatrace.android.callback.Callback
import player.PlayerView

internal class ActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                // The cast throws if type and target disagree, so type 0 must come with a
                // FeedbackFormFragment and any other type with a PlayerView.
                val it = target as FeedbackFormFragment
                Callback.onClick_ENTER(p0)
                try {
                    FeedbackFormFragment.handleActionClick(it)
                } finally {
                    Callback.onClick_EXIT()
                }
            }

            else -> {
                val it = target as PlayerView
                Callback.onClick_ENTER(p0)
                try {
                    it.handleClick()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
