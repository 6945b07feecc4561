package app.input

import android.view.View
import app.monitor.TraceSection

class LongClickForwarder(
        private val owner: TextInputComponent2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        TraceSection.traceClick(v)
        // endClick sits in finally so the trace closes even if performLongClick throws.
        try {
            owner.binding.longClickTarget.performLongClick()
        } finally {
            TraceSection.endClick()
        }
    }
}
