package app.messagecenter.usecase

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag as FeatureFlagEnum
import app.region.FeatureFlag
import app.region.HasRegionFeatureUseCase

/**
 * Whether the message center can be opened: the current region offers it and its remote flag for
 * that region is on.
 */
class IsMessageCenterAvailableUseCase(
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) {
    operator fun invoke(): Boolean =
        (hasRegionFeatureUseCase(FeatureFlag.MESSAGE_CENTER_NL) && isFeatureFlagEnabledUseCase(FeatureFlagEnum.MESSAGE_CENTER_NL)) ||
            (hasRegionFeatureUseCase(FeatureFlag.MESSAGE_CENTER_BE) && isFeatureFlagEnabledUseCase(FeatureFlagEnum.MESSAGE_CENTER_BE))
}
