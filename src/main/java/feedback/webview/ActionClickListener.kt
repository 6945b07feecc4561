package feedback.webview

import android.view.View
import app.monitor.TraceSection
import player.PlayerView

/**
 * A type of 0 expects a FeedbackFormFragment, and any other value a PlayerView. A wrong target
 * throws ClassCastException.
 */
internal class ActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val it = target as FeedbackFormFragment
                // The trace is closed in finally whatever the handler does.
                TraceSection.enter(p0)
                try {
                    FeedbackFormFragment.handleActionClick(it)
                } finally {
                    TraceSection.exit()
                }
            }

            else -> {
                val it = target as PlayerView
                TraceSection.enter(p0)
                try {
                    it.handleClick()
                } finally {
                    TraceSection.exit()
                }
            }
        }
    }
}
