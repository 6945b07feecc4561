/*
 * Registers the PERSONAL_OFFERS membership through the view model's repository when this suspend
 * function is invoked.
 */
package app.ui.hilt

import nl.ah.appie.member.domain.model.MembershipModel

class EnablePersonalOffersCoroutine(private val viewModel: OnboardingEnablePersonalOffersViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.memberRepository.registerMembership(MembershipModel.PERSONAL_OFFERS)
    }
}
