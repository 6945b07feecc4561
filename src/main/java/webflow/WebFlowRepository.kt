/*
 * Wraps DefaultWebFlowRepository and turns its stored web flows into the web component's WebFlow
 * model.
 */
package webflow

import nl.ah.appie.component.web.webflow.WebFlow
import nl.ah.appie.component.web.webflow.WebFlows
import web.repository.DefaultWebFlowRepository
import nl.ah.appie.domaindata.web.domain.model.WebFlow as StoredWebFlow

class WebFlowRepository(private val repository: DefaultWebFlowRepository) {

    /**
     * Rebuilt on each read from the repository's current list.
     */
    val webFlows: WebFlows
        get() = WebFlows(repository.webFlows.map { it.toWebFlow() })

    suspend fun getWebFlowById(id: String): WebFlow? = repository.getWebFlow(id)?.toWebFlow()

    fun clearCacheFor(id: String) {
        // Clears the whole cache, not just the matching flow, and only when some stored flow's
        // type equals id.
        if (repository.webFlows.any { it.type == id }) {
            repository.clear()
        }
    }

    private fun StoredWebFlow.toWebFlow() = WebFlow(entryUrl, exitUrl, type, authenticationRequired, title)
}
