/*
 * Turns a four-argument callback into a StickyButtonEvent and sends it through the view model's
 * events.
 */
package app.rensatia

import ixnobex.PrimaryButtonViewData
import app.functions.Callback4
import app.selrora.StickyButtonEvent

class ConfirmationDialogHandler(
    private val receiver: ZalbeBexViewModel,
) : Callback4<String, String, Boolean, PrimaryButtonViewData, Unit> {
    override fun invoke(
        p1: String,
        p2: String,
        p3: Boolean,
        p4: PrimaryButtonViewData,
    ) {
        // The arguments arrive as title, subtitle, showAnyway flag and then button, but the event
        // lists the button before the flag; named arguments keep each value in its place.
        receiver.events.send(
            StickyButtonEvent(
                title = p1,
                subtitle = p2,
                primaryButton = p4,
                showAnyway = p3
            )
        )
    }
}
