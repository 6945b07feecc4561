/*
 * Combines the membership-derived banner action with the autopurchase banner state into one flow
 * of pairs.
 */
package app.evlenia.overview

import app.model3.Member2
import app.stamps.model.PremiumBannerAction
import app.ui.state.BannerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

fun PremiumBannersStateFlow(
    member: Member2,
    viewModel: DorviRelOverviewMviViewModel
): Flow<Pair<PremiumBannerAction, BannerState>> {
    // combine emits only after both inner flows have emitted; each emits once, so this yields a
    // single pair.
    return combine(
        flow<PremiumBannerAction> { PremiumBannerStateMapper(viewModel) },
        flow<BannerState> { PremiumBannersEmitter(viewModel) }
    ) { membershipState, bannersState ->
        BannersPairMapper(membershipState, bannersState)
    }
}
