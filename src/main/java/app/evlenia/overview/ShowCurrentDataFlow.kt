package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [StampsEvent.RedeemDorviRel] values of the upstream flow.
 */
class ShowCurrentDataFlow(
    private val upstream: kotlinx.coroutines.flow.MutableSharedFlow<Any>
) : Flow<Any> {

    /**
     * Wraps the downstream collector; the upstream flow is collected anew on each call.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(
            ShowCurrentDataCollector(collector)
        )
    }

    class ShowCurrentDataCollector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {

        /**
         * Only RedeemDorviRel intents pass, despite the class name; all other values are
         * discarded.
         */
        override suspend fun emit(value: Any) {
            if (value is StampsEvent.RedeemDorviRel) {
                collector.emit(value)
            }
        }
    }
}
