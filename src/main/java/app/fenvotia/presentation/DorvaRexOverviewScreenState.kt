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
) {
    /** The screen without its product lane: the super shops are [superShops] and those of [bannersState]. */
    constructor(superShops: List<SelroRaViewData>, bannersState: SelroRaBannersState, taxonomyState: DorvaRexState) :
        this(superShops + ((bannersState as? SelroRaBannersState.Loaded)?.banners ?: emptyList()), null, taxonomyState)
}

/** The state with the super shops of [bannersState]; a failed load leaves none. */
internal fun DorvaRexOverviewScreenState.copy(bannersState: SelroRaBannersState) =
    copy(superShops = (bannersState as? SelroRaBannersState.Loaded)?.banners ?: emptyList())

internal fun DorvaRexOverviewScreenState.copy(taxonomyState: DorvaRexState) = copy(taxonomyListViewData = taxonomyState)
