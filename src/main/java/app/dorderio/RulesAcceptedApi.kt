package app.dorderio

import GQ.a_2
import GQ.k_2
import GQ.o_2
import nl.ah.appie.dto.belbetor.RulesAccepted

internal interface RulesAcceptedApi {
    /**
     * The JSON content type is set explicitly on the rules-acceptance body.
     */
    @k_2("Content-Type:application/json")
    @o_2("rules")
    suspend fun acceptRules(
        @a_2 rulesAccepted: RulesAccepted
    )
}
