/*
 * Narrows an upstream StampsEvent flow to ToggleStampsAutopurchase events by collecting it through
 * ToggleAutopurchaseCollector; the upstream is collected anew for each downstream collector.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ToggleAutopurchaseFlow(
    private val upstream: Flow<StampsEvent>,
) : Flow<StampsEvent.ToggleStampsAutopurchase> {
    override suspend fun collect(collector: FlowCollector<StampsEvent.ToggleStampsAutopurchase>) {
        upstream.collect(ToggleAutopurchaseCollector(collector))
    }
}
