/*
 * Streams advertisement lane models into a producer channel and picks the source once per call
 * from a feature flag. With the flag on, an observed advertisement flow for a fixed slot and the
 * homepage URL is mapped to lane models. Otherwise the legacy fetcher is driven through
 * collectWhileActive. Both branches go through toResultFlow and push each Result into the channel
 * through AdvertisementChannelCollector, so invoke suspends until that collection ends.
 */
package app.cooking.lane

import advertisement3.AdvertisementModel
import app.featureflags.FeatureFlag
import app.menu.state.AdvertisementLaneDataModel
import app.util.flow.collectWhileActive
import app.util.flow.toResultFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class LaneAdvertisementCoroutine(private val useCase: AdvertisementHomepageProvider) {

    /**
     * Each call looks up the homepage URL again and asks for a legacy ad with no correlator or
     * keywords; the result may be null.
     */
    class AdvertisementFetcher(private val useCase: AdvertisementHomepageProvider) {
        suspend operator fun invoke(): AdvertisementModel? {
            val url = useCase.homepageUrl()
            return useCase.getLegacyAdvertisementUseCase(
                adUnitPath = url,
                correlator = null,
                keywords = null
            )
        }
    }

    suspend operator fun invoke(channel: ProducerScope<Result<AdvertisementLaneDataModel>>) {
        if (useCase.isFeatureFlagEnabledUseCase(FeatureFlag.COOKING_ADHESE_ADS)) {
            val url = useCase.homepageUrl()
            val adHesePluginUseCase = useCase.observeAdvertisementUseCase(
                adheseSlot = "myahapp-nl-koken-home-horizontal",
                legacyAdUnitPath = url
            )
            adHesePluginUseCase.map { advertisementModel ->
                AdvertisementLaneDataModel(advertisementModel.getOrNull())
            }.toResultFlow().collect(AdvertisementChannelCollector(channel))
        } else {
            val observeLegacyAdvertisementUseCase = collectWhileActive { AdvertisementFetcher(useCase)() }
            observeLegacyAdvertisementUseCase.map { advertisementModel ->
                AdvertisementLaneDataModel(advertisementModel)
            }.toResultFlow().collect(AdvertisementChannelCollector(channel))
        }
    }

    internal class AdvertisementChannelCollector(
        private val channel: ProducerScope<Result<AdvertisementLaneDataModel>>
    ) : FlowCollector<Result<AdvertisementLaneDataModel>> {
        override suspend fun emit(value: Result<AdvertisementLaneDataModel>) {
            // send suspends while the channel cannot take another element, so a slow consumer
            // holds back the ad flow.
            channel.send(value)
        }
    }
}
