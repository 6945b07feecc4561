/*
 * Renames a debit card. cardId and cardAlias are written as variables, and the mutation text calls
 * paymentsUpdateCard with them. PaymentsUpdateCardAdapter decodes the reply into a status plus an
 * optional error message.
 */
package app.graphql3

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.PaymentsUpdateCardAdapter
import app.model4.MutationResultStatus

data class UpdateDebitCardAliasMutation(
    val cardId: String,
    val cardAlias: String
) : com.apollographql.apollo3.api.Mutation<UpdateDebitCardAliasMutation.Data> {
    /**
     * status is non-null, while errorMessage is nullable; any failure text arrives in
     * errorMessage.
     */
    data class PaymentsUpdateCard(
        val errorMessage: String?,
        val status: MutationResultStatus
    )

    data class Data(
        val paymentsUpdateCard: PaymentsUpdateCard
    ) : Mutation.Data

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = PaymentsUpdateCardAdapter.obj(false)
    
    /**
     * The card type DCT is fixed in the query text rather than passed as a variable, so this
     * mutation only targets that type. Both variables are declared as non-null Strings.
     */
    override fun document(): String = """mutation UpdateDebitCardAlias(${'$'}cardId: String!, ${'$'}cardAlias: String!) { paymentsUpdateCard(cardId: ${'$'}cardId, cardAlias: ${'$'}cardAlias, type: DCT) { errorMessage status } }""".trimIndent()
    
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        writer.name("cardId")
        StringAdapter.toJson(writer, customScalarAdapters, cardId)
        
        writer.name("cardAlias")
        StringAdapter.toJson(writer, customScalarAdapters, cardAlias)
    }
    
    override fun id(): String = "eb41e0f4fdba0edca13c439d57a886c5d0ccd473f64e73a9eda49fd9ba9dc945"
    
    override fun name(): String = "UpdateDebitCardAlias"
}
