/*
 * Retrofit service declaring a suspending GET of v2/webflow, deserialised into WebFlows.
 */
package webflow2

import retrofit2.http.GET
import nl.ah.appie.domaindata.web.domain.model.WebFlows

interface WebFlowApi {

    @GET("v2/webflow")
    suspend fun fetchWebFlows(): WebFlows
}
