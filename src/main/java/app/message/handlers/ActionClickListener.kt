/*
 * Forwards a click to the wrapped action with the view's context, bracketed by Dynatrace enter and
 * exit hooks; the finally block runs the exit hook even when the action throws.
 */
package app.message.handlers

import android.view.View
import messaging.MessageAction
import com.dynatrace.android.callback.Callback

class ActionClickListener(
    private val action: MessageAction
): View.OnClickListener {

    override fun onClick(view: View) {
        Callback.onClick_ENTER(view)
        try {
            action.onClick(view.context)
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
