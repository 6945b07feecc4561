/*
 * Closes the feedback form, then reports a form-hidden metric under the event name taken from the
 * form arguments.
 */
package feedback.webview

import app.dialog.FormArgs
import app.events.TrackingEvent

class DismissAndOpenAction(
    private val fragment: FeedbackFormFragment,
    private val args: FormArgs
) {
    operator fun invoke() {
        fragment.dismiss()
        FeedbackFormFragment.analytics.track(
            fragment,
            null,
            fragment.viewModel.buildMetricsModel(TrackingEvent.FormEvent.FormHiddenEvent(0).value),
            args.eventName
        )
    }
}
