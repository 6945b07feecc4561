package app.debitcard.tokenization

import app.payment.checkout.DctEligibilityDependencies
import app.payment.checkout.DctEnrollmentCheckoutEligibility
import app.featureflags.FeatureFlag
import app.region.FeatureFlag as RegionFeature
import payment.model.ConnectedCardModel

/**
 * Groups the two enrollment eligibility checks, one for checkout and one for profile.
 */
internal class DctEnrollmentToggles(
    private val isDctEnrollmentOnCheckoutEnabledUseCase: DctEnrollmentCheckoutEligibility,
    private val isDctEnrollmentOnProfileEnabledUseCase: DctEligibilityDependencies
) {

    /**
     * The profile's card list is shown while the member has cards; without any, only when enrollment from the profile is on.
     */
    operator fun invoke(cards: List<ConnectedCardModel>): Boolean = cards.isNotEmpty() ||
        with(isDctEnrollmentOnProfileEnabledUseCase) {
            isDutchRegionUseCase() &&
                isDctAllowedUseCase.regionFeatureRepository.isFeatureEnabled(RegionFeature.CHOOSE_PAYMENT) &&
                isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.DCT_ENROLLMENT_PROFILE)
        }
}
