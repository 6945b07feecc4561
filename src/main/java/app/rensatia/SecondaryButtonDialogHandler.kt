/*
 * Wraps a title, a subtitle and secondary-button data into a SecondaryButtonTitleEvent and sends
 * it through the view model's events.
 */
package app.rensatia

import ixnobex.SecondaryButtonViewData
import kotlin.Function3 as Callback3
import app.selrora.SecondaryButtonTitleEvent

class SecondaryButtonDialogHandler(
    private val receiver: ZalbeBexViewModel,
) : Callback3<String, String, SecondaryButtonViewData, Unit> {
    /**
     * The arguments arrive as title, subtitle and button data, and each one goes into the event
     * unchanged.
     */
    override fun invoke(
        p1: String,
        p2: String,
        p3: SecondaryButtonViewData,
    ) {
        receiver.events.send(
            SecondaryButtonTitleEvent(
                title = p1,
                subtitle = p2,
                secondaryButtonViewData = p3
            )
        )
    }
}
