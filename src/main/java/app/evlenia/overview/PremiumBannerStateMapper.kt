package app.evlenia.overview

import app.stamps.model.PremiumBannerAction
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.member.domain.model.MembershipModel

/** Hides the banner for logged-out users; otherwise reports whether the booster membership is active. */
suspend fun FlowCollector<PremiumBannerAction>.PremiumBannerStateMapper(
    viewModel: DorviRelOverviewMviViewModel
) {
    // Member is read once per collection, so later login changes need a new collection.
    val member = viewModel.premiumBannerStateUseCase.memberRepository.member()
    // A logged-in guest always gets ShowPremiumBanner(false), even if it holds the booster
    // membership.
    emit(
        if (!member.isLoggedIn) PremiumBannerAction.HidePremiumBanner
        else PremiumBannerAction.ShowPremiumBanner(!member.isGuest && member.hasMembership(MembershipModel.DIGITAL_AH_STAMPS_BOOSTER))
    )
}
