/*
 * Retrofit definition that POSTs a RulesAccepted body as JSON to the relative rules path and
 * returns nothing.
 */
package app.dorderio

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import nl.ah.appie.dto.belbetor.RulesAccepted

internal interface RulesAcceptedApi {
    @Headers("Content-Type:application/json")
    @POST("rules")
    suspend fun acceptRules(
        @Body rulesAccepted: RulesAccepted
    )
}
