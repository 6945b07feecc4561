/*
 * Keeps a Dutch-region check and a feature flag check as private dependencies.
 */
package app.recipes.usecase

import app.campaign2.IsFeatureFlagEnabledUseCase
import region.IsDutchRegionUseCase

class RegionFeatureGate(private val isDutchRegionUseCase: IsDutchRegionUseCase, private val featureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase)
