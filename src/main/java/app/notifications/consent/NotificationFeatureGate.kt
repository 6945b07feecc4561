package app.notifications.consent

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.region.RegionRepository

/**
 * Holds a feature-flag check and the region repository, which the settings screen reads.
 */
class NotificationFeatureGate(
  val featureFlags: IsFeatureFlagEnabledUseCase,
  val regionProvider: RegionRepository
)
