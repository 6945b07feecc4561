package app.notifications.consent

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.region.RegionRepository

/**
 * Holds a feature-flag check and the region repository. This class declares no members of its own.
 */
class NotificationFeatureGate(
  private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
  private val regionRepository: RegionRepository
)
