package app.graphql3

import app.graphql.adapters.PaymentsCardsAdapter

class ConnectedDebitCardsQuery : G6.G_2<ConnectedDebitCardsQuery.Data> {
    /**
     * The class has no fields, so any two instances are equal; hashCode uses the class alone to
     * stay consistent with this.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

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
    ) : G6.C_2.a_2

    override fun a(): G6.B_2<Data> = G6.d_2.c(PaymentsCardsAdapter, false)
    
    /**
     * Statuses is fixed to ACTIVE in the text, and the query declares no variables, so c writes
     * nothing.
     */
    override fun b(): String = """query ConnectedDebitCards { paymentsGetDCTCards(statuses: ACTIVE) { cardId cardAlias cardArtId issuerId default createdDate } }""".trimIndent()
    
    override fun c(writer: K6.g_2, customScalarAdapters: G6.p_2) {}
    
    override fun id(): String = "671341006f3e37ab9241dd8ccd588a6e5280e4f60e30c12dd479f942def174aa"
    
    override fun name(): String = "ConnectedDebitCards"
}
