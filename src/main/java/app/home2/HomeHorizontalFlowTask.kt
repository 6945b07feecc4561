package app.home2

import adstate.AdState
import app.util.flow.mapFlow

class HomeHorizontalFlowTask(
    private val renderer: HomeContentRenderer
) {
    fun createFlow() =
        renderer.adheseAdvertisementUseCase(listOf("myahapp-nl-home-horizontal"), null, null)
            .mapFlow {
                // A null result (no ad, or a failed fetch) becomes AdState.Empty, so the section
                // still gets a state instead of being skipped.
                it.getOrNull().let { ad -> if (ad == null) AdState.Empty else AdState.Loaded(ad) }.toResult(true)
            }
}
