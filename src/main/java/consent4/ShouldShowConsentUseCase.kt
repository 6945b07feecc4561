/*
 * Decides whether the consent prompt should appear: it needs the JOINT_FORCES_CONSENT flag on, a
 * logged-in member and the Dutch region, then a delegate consent check must agree and a stored
 * flag must say the popup has not been shown yet.
 */
package consent4

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.member.holder.IsMemberLoggedInUseCase
import consent.usecase.ShouldShowConsentUseCase as ShouldShowDataConsentUseCase
import region.IsDutchRegionUseCase

class ShouldShowConsentUseCase(
    private val isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val shouldShowConsentUseCase: ShouldShowDataConsentUseCase,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isCookieConsentShownThisSessionUseCase: DataConsentPrefsHolder,
) {
    suspend operator fun invoke(): Boolean {
        // The cheap gates run first and each returns false early, so the suspending delegate check
        // is reached only when all three pass.
        if (!isFeatureFlagEnabledUseCase(FeatureFlag.JOINT_FORCES_CONSENT)) return false
        if (!isMemberLoggedInUseCase.isMemberLoggedIn()) return false
        if (!isDutchRegionUseCase.isDutchRegion()) return false
        val shouldShowConsent = shouldShowConsentUseCase()
        // A missing key reads as false, so the prompt can keep showing until something stores true
        // under this key.
        return shouldShowConsent && !isCookieConsentShownThisSessionUseCase.dataConsentPrefs.prefs.getBoolean(
            "cookie_consent_popup_shown",
            false,
        )
    }
}
