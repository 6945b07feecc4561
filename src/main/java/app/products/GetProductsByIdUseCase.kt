package app.products

import app.util.flow.collectLatestAction
import search.remote.SearchRemoteSource

class GetProductsByIdUseCase(
    val productRepository: SearchRemoteSource
) {

    /**
     * Forwards the ids and optional event id to the repository on each latest action.
     */
    fun getProductsById(eventId: String?, ids: List<Long>) = collectLatestAction {
        productRepository.sendEvents(ids, eventId)
    }
}
