/*
 * Decides at construction whether the current member counts as loyal and tracks the matching
 * onboarding screen event, and also exposes the bullet points for the onboarding page. A member
 * counts as loyal when isLoyal is set or they hold a LOYALTY membership.
 */
package app.zennolor

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase
import com.eldevex.albertheijn.R
import nl.ah.appie.member.domain.model.MembershipModel
import zennolor.QuateVelOnboardingPreferences
import app.tracking6.EventTracker
import app.quatevel.tracking.OnboardingScreenEvent
import app.bonus.usecases.ClearBonusPeriodsUseCase

class OnboardingViewModel(
    getMemberUseCase: GetMemberUseCase,
    quateVelSettingsManager: QuateVelOnboardingPreferences,
    refreshBonusDataUseCase: ClearBonusPeriodsUseCase,
    val eventTracker: EventTracker,
) : ViewModel() {

    /**
     * Runs on each construction, so every new instance tracks exactly one screen event.
     */
    init {
        SingleEventLiveData<Any>()
        val member = getMemberUseCase.getMemberState()
        val footerViewData = if (member.isLoyal || member.hasMembership(MembershipModel.LOYALTY)) {
            FooterViewData.LoyalMemberFooter()
        } else {
            FooterViewData.NonLoyalMember
        }

        // Reads the member state a second time, so the tracked event follows this later read: a
        // loyal member tracks ActivateBonusScreenEvent and anyone else tracks LoginScreenEvent.
        val trackedMember = getMemberUseCase.getMemberState()
        if (trackedMember.isLoyal || trackedMember.hasMembership(MembershipModel.LOYALTY)) {
            eventTracker.track(OnboardingScreenEvent.ActivateBonusScreenEvent)
        } else {
            eventTracker.track(OnboardingScreenEvent.LoginScreenEvent)
        }
    }

    /**
     * A step of the onboarding navigation flow.
     */
    sealed class OnboardingStep {

        /**
         * The default step of the navigation flow.
         */
        object DefaultStep : OnboardingStep()

        /**
         * The login step of the navigation flow.
         */
        data object Login : OnboardingStep()
    }

    /**
     * Holds three fixed bullet points shared by every instance, each pairing title and subtitle
     * string resources with a drawable.
     */
    companion object {

        /**
         * Bullet point view data for the onboarding page.
         */
        val bulletPoints = listOf(
            OnboardingBulletPointViewData(
                title = R.string.onboarding_bullet_point_one_title,
                subtitle = R.string.onboarding_bullet_point_one_subtitle,
                image = R.drawable.ic_bullet_point_delivery,
            ),
            OnboardingBulletPointViewData(
                title = R.string.onboarding_bullet_point_two_title,
                subtitle = R.string.onboarding_bullet_point_two_subtitle,
                image = R.drawable.ic_bullet_point_offers,
            ),
            OnboardingBulletPointViewData(
                title = R.string.onboarding_bullet_point_three_title,
                subtitle = R.string.onboarding_bullet_point_three_subtitle,
                image = R.drawable.ic_bullet_point_points,
            )
        )
    }
}
