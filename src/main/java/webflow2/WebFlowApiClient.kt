/*
 * Fetches web flows through the Retrofit API and returns only the flows list from the response.
 */
package webflow2

import nl.ah.appie.domaindata.web.domain.model.WebFlow

class WebFlowApiClient(private val webFlowApi: WebFlowApi) {

    suspend fun getWebFlows(): List<WebFlow> = webFlowApi.fetchWebFlows().flows
}
