/*
 * Pairs a premium-banner action with a banner state, membership first, leaving both values
 * unchanged.
 */
package app.evlenia.overview

import app.stamps.model.PremiumBannerAction
import app.ui.state.BannerState

suspend fun BannersPairMapper(
    membershipState: PremiumBannerAction,
    bannersState: BannerState
): Pair<PremiumBannerAction, BannerState> {
    return membershipState to bannersState
}
