/*
 * Requests debit cards through a fixed query that asks paymentsGetDCTCards for ACTIVE cards only.
 * PaymentsCardsAdapter decodes the reply into a list of PaymentsGetDCTCard. The query takes no
 * variables, so serializeVariables writes nothing.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.PaymentsCardsAdapter

class ConnectedDebitCardsQuery : com.apollographql.apollo3.api.Query<ConnectedDebitCardsQuery.Data> {
    /**
     * The class holds no state, so any two instances are equal. hashCode is keyed on the class
     * alone to stay consistent with that equality.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Only cardId is non-null, and every other field may be absent. createdDate is typed Any?, so
     * its concrete shape is left to whoever reads it.
     */
    data class PaymentsGetDCTCard(
        val cardId: String,
        val cardAlias: String?,
        val cardArtId: String?,
        val issuerId: String?,
        val default: Boolean?,
        val createdDate: Any?
    )

    data class Data(
        val paymentsGetDCTCards: List<PaymentsGetDCTCard>
    ) : Query.Data

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = PaymentsCardsAdapter.obj(false)
    
    override fun document(): String = """query ConnectedDebitCards { paymentsGetDCTCards(statuses: ACTIVE) { cardId cardAlias cardArtId issuerId default createdDate } }""".trimIndent()
    
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {}
    
    override fun id(): String = "671341006f3e37ab9241dd8ccd588a6e5280e4f60e30c12dd479f942def174aa"
    
    override fun name(): String = "ConnectedDebitCards"
}
