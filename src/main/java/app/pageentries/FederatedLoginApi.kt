package app.pageentries

import retrofit2.http.GET as GetRequest
import nl.ah.appie.domaindata.pageentries.data.dto.ExpandShopsDestinations

interface FederatedLoginApi {

    /**
     * The path is relative; the base URL comes from whatever builds this interface.
     */
    @GetRequest("v1/federated-login-domains")
    suspend fun getFederatedLoginDomains(): ExpandShopsDestinations
}
