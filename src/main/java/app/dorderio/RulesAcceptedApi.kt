package app.dorderio

import retrofit2.http.Body
import GQ.k_2
import retrofit2.http.POST
import nl.ah.appie.dto.belbetor.RulesAccepted

internal interface RulesAcceptedApi {
    /**
     * The JSON content type is set explicitly on the rules-acceptance body.
     */
    @k_2("Content-Type:application/json")
    @POST("rules")
    suspend fun acceptRules(
        @Body rulesAccepted: RulesAccepted
    )
}
