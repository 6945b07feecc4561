/*
 * Holds the onboarding and offer-warning decisions for the bonus box. The onboarding flag comes
 * from the app preference store, and the warning flag comes from the user settings store. Both are
 * true when nothing has been stored yet.
 */
package zennolor

import app.member.holder.GetMemberUseCase
import app.preferences2.AppPreferences
import nl.ah.appie.member.domain.model.MembershipModel

class QuateVelOnboardingPreferences(
    val getMemberUseCase: GetMemberUseCase,
    preferencesProvider: AppPreferences
) {
    private val defaultPreferences = preferencesProvider.userSettingsPreferences()
    private val onboardingPreferences = preferencesProvider.appPreferences()

    /**
     * Onboarding shows while its flag is true or missing; once the flag is false, it shows only to
     * members lacking the full set of memberships.
     */
    fun shouldShowQuateVelOnboarding(): Boolean {
        if (onboardingPreferences.getBoolean(KEY_BONUS_BOX_ONBOARDING_ACTIVE, true)) {
            return true
        }
        val memberState = getMemberUseCase.getMemberState()
        // For example, an anonymous member gets true, and a signed-in member with loyalty only
        // also gets true. A signed-in member with both loyalty and personal offers gets false.
        return !(!memberState.isAnonymous && memberState.hasMembership(MembershipModel.LOYALTY) && memberState.hasMembership(MembershipModel.PERSONAL_OFFERS))
    }

    /**
     * Whether the warning is shown before an offer is activated; true until the user asks not to
     * see it again.
     */
    var shouldDisplayOfferActivationWarningDialog: Boolean
        get() = defaultPreferences.getBoolean(KEY_OFFER_ACTIVATION_WARNING, true)
        set(value) {
            // This writes to the same key the getter reads, so the next read returns the new
            // value.
            defaultPreferences.edit().putBoolean(KEY_OFFER_ACTIVATION_WARNING, value).apply()
        }

    companion object {
        private const val KEY_BONUS_BOX_ONBOARDING_ACTIVE = "bonus_box_onboarding_active"
        private const val KEY_OFFER_ACTIVATION_WARNING = "bonus_box_offer_activation_warning"
    }
}
