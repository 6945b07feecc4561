/*
 * Feeds the don't-forget products use case, queried with null, into HomeFlowMapper branch 0 to
 * build a reloadable lane.
 */
package app.home2

import app.util.flow.mapFlow
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.Flow

class HomeFlowTask7(private val renderer: HomeContentRenderer) :
    suspend () -> Flow<Any?> {

    override suspend fun invoke(): Flow<Any?> = renderer.dontForgetProductsUseCase.observeDontForgetProducts(null)
        .toResultFlow().mapFlow(HomeFlowMapper(renderer, 0))

}
