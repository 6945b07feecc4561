/*
 * Maps each source item, expected to be a Result, to an advertisement state: a success holding an
 * AdvertisementModel becomes Available, while a failure or a null success becomes Idle.
 */
package app.cooking.base

import advertisement3.AdvertisementModel
import kotlinx.coroutines.flow.FlowCollector
import shopping.intent.state.GarleTroState

internal class MappedFlowCollector(private val collector: FlowCollector<GarleTroState>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val advertisement = (value as Result<*>).getOrNull() as AdvertisementModel?
        var advertisementModel: GarleTroState = advertisement?.let {
            GarleTroState.Available(
                model = it
            )
        } ?: GarleTroState.Idle
        this.collector.emit(advertisementModel)
    }
}
