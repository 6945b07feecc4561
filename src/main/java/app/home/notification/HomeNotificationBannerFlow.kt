/*
 * Wraps an upstream flow of nullable banner models so that every value it emits, null included,
 * reaches the downstream collector as Result.success. Each collect call collects the upstream once
 * through a private adapter, and upstream exceptions propagate out of collect rather than becoming
 * failure results.
 */
package app.home.notification

import app.promotion2.BannerModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomeNotificationBannerFlow(
    private val upstream: Flow<BannerModel?>
) : Flow<Result<BannerModel?>> {

    override suspend fun collect(collector: FlowCollector<Result<BannerModel?>>) {
        upstream.collect(NotificationBannerCollector(collector))
    }

    private class NotificationBannerCollector(
        private val collector: FlowCollector<Result<BannerModel?>>
    ) : FlowCollector<BannerModel?> {
        override suspend fun emit(value: BannerModel?) {
            collector.emit(Result.success(value))
        }
    }
}
