/*
 * Decides whether to show the premium onboarding take-over by checking, in order, the region and
 * remote feature flags, premium-trial availability, the stored onboarding status and the member's
 * premium state. Each check runs only if the earlier ones pass, and any exception inside
 * runCatching makes the answer false.
 */
package subscriptions.domain

import app.featureflags.FeatureFlag
import app.member.holder.GetMemberUseCase
import app.region.FeatureFlag as FeatureRegionFlag
import app.region.FeatureRegionMap
import app.remoteconfig.FeatureFlagRepository
import app.remoteconfig.FeatureFlagRepositoryImpl
import app.subscription.models.SubscriptionType
import app.subscription.models.TrialType

class ShouldShowPremiumOnboardingTakeOverUseCase(
    featureFlagRepository: FeatureFlagRepositoryImpl,
    private val getMemberUseCase: GetMemberUseCase,
    private val regionFeatureRepository: FeatureRegionMap,
    private val getMemberHasHadPremiumBeforeUseCase: GetMemberHasHadPremiumBeforeUseCase,
    private val isSubscriptionAvailableUseCase: IsSubscriptionAvailableUseCase,
) {
    /**
     * The constructor takes the Impl class, but this field is typed as the FeatureFlagRepository
     * interface.
     */
    private val featureFlagRepository: FeatureFlagRepository = featureFlagRepository

    suspend fun shouldShowPremiumOnboardingTakeOver(): Boolean =
        runCatching {
            when {
                // Both the region map and the remote flag must enable the feature; if either is
                // off, the availability lookup and member calls are skipped.
                !(
                    regionFeatureRepository.isFeatureEnabled(FeatureRegionFlag.AH_PREMIUM_ONBOARDING_TAKE_OVER) &&
                        featureFlagRepository.isFeatureEnabled(FeatureFlag.AH_PREMIUM_ONBOARDING_TAKE_OVER)
                    ) -> {
                    false
                }

                !isSubscriptionAvailableUseCase.isSubscriptionAvailable(
                    SubscriptionType.PREMIUM,
                    TrialType.PREMIUM_TRIAL,
                ) -> {
                    false
                }

                else -> {
                    // True means onboarding was already seen, which suppresses the take-over.
                    val hasSeen = getMemberHasHadPremiumBeforeUseCase.repository.getPremiumOnboardingStatus()
                    // Because && short-circuits, getMemberState is called only when hasSeen is
                    // false; a current premium member also gets false.
                    !hasSeen && !getMemberUseCase.getMemberState().isPremiumMember()
                }
            }
        }.getOrNull() ?: false
}
