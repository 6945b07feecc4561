package nl.ah.appie.app.startup

import web.repository.DefaultWebFlowRepository

/**
 * Fetches the web flows again; a failed fetch keeps the flows held before.
 */
class RefreshWebFlowsUseCase(
    private val webFlowRepository: DefaultWebFlowRepository,
) {
    suspend fun refresh() {
        webFlowRepository.refresh()
    }
}
