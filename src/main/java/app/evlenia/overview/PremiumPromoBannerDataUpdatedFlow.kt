/*
 * Narrows a shared event stream to dismissed promotion banners. Each collection opens its own
 * subscription to the upstream shared flow, with the downstream collector wrapped in a filter.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [StampsEvent.PromotionBannerDismissed] values of the upstream flow.
 */
class PremiumPromoBannerDataUpdatedFlow(
    private val upstream: kotlinx.coroutines.flow.MutableSharedFlow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // A shared flow never completes, so this suspends until the caller's coroutine is
        // cancelled.
        upstream.collect(
            PremiumPromoBannerDataUpdatedCollector(collector)
        )
    }

    class PremiumPromoBannerDataUpdatedCollector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Non-matching values are discarded, and a matching value suspends here until
            // downstream accepts it.
            if (value is StampsEvent.PromotionBannerDismissed) {
                collector.emit(value)
            }
        }
    }
}
