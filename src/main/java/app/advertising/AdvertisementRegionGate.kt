/*
 * Bundles an advertisement request factory, a region lookup and a feature flag source as public
 * constructor properties, with no logic.
 */
package app.advertising

import advertisement2.AdvertisementRequestFactory
import app.config.FeatureFlagSource
import region.GetRegionUseCase

class AdvertisementRegionGate(
  val observeAdvertisementUseCase: AdvertisementRequestFactory,
  val getRegionUseCase: GetRegionUseCase,
  val timeTravelOverrides: FeatureFlagSource
)
