package nl.ah.appie.app.startup

import web.repository.DefaultWebFlowRepository

/**
 * Drops the held web flows, so the next lookup fetches them again.
 */
class ClearWebFlowsUseCase(
    private val webFlowRepository: DefaultWebFlowRepository,
) {
    fun clearWebFlows() {
        webFlowRepository.clear()
    }
}
