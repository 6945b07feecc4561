package app.home2

import adstate.AdState
import app.util.flow.mapFlow

class HomeHorizontalFlowTask(
    private val renderer: HomeContentRenderer
) {
    fun createFlow() =
        renderer.adheseAdvertisementUseCase.getAdvertisements(listOf("myahapp-nl-home-horizontal"), null, null)
            .mapFlow {
                // A null result becomes AdState.Empty, so the section still gets a state instead
                // of being skipped.
                (if (it == null) AdState.Empty else AdState.Loaded(it)).toResult(true)
            }
}
