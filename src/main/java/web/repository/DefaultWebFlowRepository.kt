/*
 * Keeps an in-memory list of web flows that starts from persisted data and is saved back on every
 * assignment, and looks flows up by type. getWebFlow calls refresh only when the list is empty.
 * refresh replaces the list with the client's result, and clear empties it.
 */
package web.repository

import kotlinx.coroutines.Dispatchers
import kotlin.properties.Delegates
import kotlinx.coroutines.withContext
import logging.Logger
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import nl.ah.appie.framework.network.error.RequestException
import persistence.Persistor
import web.pdf.PdfRemoteSource
import webflow2.WebFlowApiClient

class DefaultWebFlowRepository(
    private val client: WebFlowApiClient,
    private val persistor: Persistor<List<WebFlow>>
) : PdfRemoteSource {

    suspend fun getWebFlow(type: String): WebFlow? {
        if (webFlows.isEmpty()) {
            refresh()
        }

        return webFlows.find { it.type == type }
    }

    // Every change is written back to the persistor
    var webFlows: List<WebFlow> by Delegates.observable(persistor.load().value.orEmpty()) { _, _, newValue ->
        persistor.save(newValue)
    }
        private set

    fun clear() {
        webFlows = emptyList()
    }

    suspend fun refresh() {
        try {
            val webFlows = withContext(Dispatchers.IO) { client.getWebFlows() }
            this.webFlows = webFlows
        } catch (exception: RequestException) {
            Logger.error(exception, "Failed to fetch web flows")
        }
    }
}
