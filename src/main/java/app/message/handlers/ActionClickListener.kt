package app.message.handlers

import android.view.View
import messaging.MessageAction
import tracing.TraceSection

class ActionClickListener(
    private val action: MessageAction
): View.OnClickListener {

    override fun onClick(view: View) {
        TraceSection.enter(view)
        // The finally block closes the trace section even when the action throws.
        try {
            action.onClick(view.context)
        } finally {
            TraceSection.exit()
        }
    }
}
