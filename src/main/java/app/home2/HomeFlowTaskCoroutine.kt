/*
 * Maps each week-menu emission to the banner line through HomeFlowMapper2(0); weekMenuUseCase must
 * already be set, or the !! throws.
 */
package app.home2

import app.util.flow.mapFlow
import cooking.menu.invoke
import kotlinx.coroutines.flow.Flow

class HomeFlowTaskCoroutine(val owner: HomeContentRenderer) {
    fun createFlow(): Flow<Any?> {
        val useCase = owner.weekMenuUseCase!!
        return useCase.invoke()
            .mapFlow(HomeFlowMapper2(0))
    }
}
