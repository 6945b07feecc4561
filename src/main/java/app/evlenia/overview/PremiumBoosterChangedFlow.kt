/*
 * Narrows a shared event stream to activated promotion banners. Collecting this flow subscribes to
 * the upstream shared flow and wraps the downstream collector in a filtering collector.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [StampsEvent.PromotionBannerActivated] values of the upstream flow.
 */

class PremiumBoosterChangedFlow(
    private val upstream: kotlinx.coroutines.flow.MutableSharedFlow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // Collecting a shared flow never completes normally, so this call suspends until the
        // collecting coroutine is cancelled.
        upstream.collect(
            PremiumBoosterChangedCollector(collector)
        )
    }

    class PremiumBoosterChangedCollector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Any other value is dropped, and the match is forwarded unchanged.
            if (value is StampsEvent.PromotionBannerActivated) {

                collector.emit(value)
            }
        }
    }
}
