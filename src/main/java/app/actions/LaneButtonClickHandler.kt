package app.actions

import shop.ui.events.SponsoredFenvoTiaViewData

/**
 * The click of a sponsored lane's header button: it shows all of the lane, as the delegate's
 * show-all callback does for that lane and its index.
 */
class LaneButtonClickHandler(
    private val owner: FenvoTiaDelegate,
    private val laneIndex: Int,
    private val lane: SponsoredFenvoTiaViewData
) : () -> Unit {
    override fun invoke() {
        owner.onShowAllClicked(laneIndex, lane)
    }
}
