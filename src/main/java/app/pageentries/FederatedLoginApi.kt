/*
 * Declares a Retrofit suspend GET for v1/federated-login-domains, decoded into
 * ExpandShopsDestinations.
 */
package app.pageentries

import retrofit2.http.GET
import nl.ah.appie.domaindata.pageentries.data.dto.ExpandShopsDestinations

interface FederatedLoginApi {

    @GET("v1/federated-login-domains")
    suspend fun getFederatedLoginDomains(): ExpandShopsDestinations
}
