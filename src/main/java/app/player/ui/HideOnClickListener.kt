package app.player.ui

import android.view.View
import tracing.TraceSection

/**
 * Hides the error screen on any click; the trace exit runs even if hiding throws.
 */
class HideOnClickListener(val errorView: ErrorScreenView) : View.OnClickListener {
    override fun onClick(view: View?) {
        TraceSection.onClickEnter(view)
        try {
            errorView.visibility = View.INVISIBLE
        } finally {
            TraceSection.onClickExit()
        }
    }
}
