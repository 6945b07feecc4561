package app.input

import android.view.View
import app.monitor.TraceSection

class LongClickOnClickListener(private val owner: ContactComponent) : View.OnClickListener {
    /**
     * A single tap is forwarded as a long click on longClickTarget.
     */
    override fun onClick(v: View?) {
        TraceSection.enter(v)
        try {
            owner.binding.longClickTarget.performLongClick()
        } finally {
            TraceSection.exit()
        }
    }
}
