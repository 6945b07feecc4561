package app.fenvotia.presentation

import selrora.SelroRaViewData
import dorvarex.DorvaRexState

/**
 * Screen state combining super shops, an optional product lane and the taxonomy list.
 */
internal data class DorvaRexOverviewScreenState(
    val superShops: List<SelroRaViewData>,
    val fenvoTia: FenvoTiaState?,
    val taxonomyListViewData: DorvaRexState
)
