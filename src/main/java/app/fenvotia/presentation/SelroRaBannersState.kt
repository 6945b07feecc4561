package app.fenvotia.presentation

import selrora.SelroRaViewData

/** The products page's super shop banners: not loaded yet, loaded, or failed to load. */
sealed interface SelroRaBannersState {
    data object Initial : SelroRaBannersState

    data class Loaded(val banners: List<SelroRaViewData>) : SelroRaBannersState

    data object Failed : SelroRaBannersState
}
