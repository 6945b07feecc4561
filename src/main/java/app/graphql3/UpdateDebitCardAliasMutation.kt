package app.graphql3

import app.graphql.adapters.PaymentsUpdateCardAdapter
import app.model4.MutationResultStatus

data class UpdateDebitCardAliasMutation(
    val cardId: String,
    val cardAlias: String
) : G6.z_2<UpdateDebitCardAliasMutation.Data> {
    /**
     * errorMessage may be null; status is the field to check for the outcome.
     */
    data class PaymentsUpdateCard(
        val errorMessage: String?,
        val status: MutationResultStatus
    )

    data class Data(
        val paymentsUpdateCard: PaymentsUpdateCard
    ) : G6.C_2.a_2

    override fun a(): G6.B_2<Data> = G6.d_2.c(PaymentsUpdateCardAdapter, false)
    
    /**
     * The card type is fixed to DCT in the query text, so c writes only cardId and cardAlias.
     */
    override fun b(): String = """mutation UpdateDebitCardAlias(${'$'}cardId: String!, ${'$'}cardAlias: String!) { paymentsUpdateCard(cardId: ${'$'}cardId, cardAlias: ${'$'}cardAlias, type: DCT) { errorMessage status } }""".trimIndent()
    
    /**
     * Both values are declared String!, so each must be written under its exact variable name.
     */
    override fun c(writer: K6.g_2, customScalarAdapters: G6.p_2) {
        writer.J1("cardId")
        G6.d_2.a.b(writer, customScalarAdapters, cardId)
        
        writer.J1("cardAlias")
        G6.d_2.a.b(writer, customScalarAdapters, cardAlias)
    }
    
    override fun id(): String = "eb41e0f4fdba0edca13c439d57a886c5d0ccd473f64e73a9eda49fd9ba9dc945"
    
    override fun name(): String = "UpdateDebitCardAlias"
}
