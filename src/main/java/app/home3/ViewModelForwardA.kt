package app.home3

import app.home2.FeedbackEvent
import app.home2.HomeEventListener

/**
 * Forwards feedback events to the listener's feedback handler.
 */
class ViewModelForwardA
    (
    private val listener: HomeEventListener
) : (FeedbackEvent) -> Unit
{


    override fun invoke(event: FeedbackEvent): Unit = listener.onFeedbackEvent(event)
}
