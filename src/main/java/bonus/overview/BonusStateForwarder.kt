/*
 * Collects destinations from a flow and passes each one, in order, to the view model's
 * advertisement event handler.
 */
package bonus.overview

import app.navigation.destinations.Destination
import kotlinx.coroutines.flow.FlowCollector

class BonusStateForwarder<T>(private val stateHandler: TalmeVioViewModel) : FlowCollector<Destination> {
    override suspend fun emit(value: Destination) {
        stateHandler.advertisementEvents.handle(value)
    }
}
