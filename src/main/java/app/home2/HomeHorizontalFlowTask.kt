package app.home2

import app.util.flow.mapFlow
import shopping.intent.state.GarleTroState

class HomeHorizontalFlowTask(
    private val renderer: HomeContentRenderer
) {
    fun createFlow() =
        renderer.adheseAdvertisementUseCase(listOf("myahapp-nl-home-horizontal"), null, null)
            .mapFlow {
                // A null result (no ad, or a failed fetch) becomes GarleTroState.Idle, so the section
                // still gets a state instead of being skipped; an ad is the Available state the home list draws.
                it.getOrNull().let { ad -> if (ad == null) GarleTroState.Idle else GarleTroState.Available(ad) }.toResult(true)
            }
}
