/*
 * Passes a clicked component and its key to the view model's tracker, without emitting any action
 * or event.
 */
package app.rensatia

import ixnobex.ComponentViewData

class SearchQueryHandler(
    private val receiver: ZalbeBexViewModel,
) : Function2<ComponentViewData, String, Unit> {
    override fun invoke(p1: ComponentViewData, p2: String) {
        receiver.tracker.onComponentClick(
            component = p1,
            key = p2
        )
    }
}
