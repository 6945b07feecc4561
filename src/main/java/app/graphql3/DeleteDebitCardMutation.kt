/*
 * Describes a GraphQL mutation that sends a card id to paymentsUpdateCard. Status DELETED and type
 * DCT are fixed in the query text, so cardId is the only variable. The response is parsed through
 * UpdateCardAdapter into DeleteDebitCardData, whose PaymentsUpdateCard carries a status and a
 * nullable errorCode. Equality and hashing go by cardId.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.UpdateCardAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import app.model4.MutationResultStatus
import app.model4.UpdateCardResultCode
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

class DeleteDebitCardMutation ( cardId: String ) : ObjectAdapter<DeleteDebitCardMutation.DeleteDebitCardData> {

    data class DeleteDebitCardData ( val paymentsUpdateCard: PaymentsUpdateCard ) : Mutation.Data

    /**
     * errorCode is nullable, so a response may carry a status without any error code. Callers must
     * handle null here.
     */
    data class PaymentsUpdateCard ( val errorCode: UpdateCardResultCode?, val status: MutationResultStatus )

    val cardId: String

    override fun adapter( ): Adapter<DeleteDebitCardData> = UpdateCardAdapter.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()


    override fun document( ): String = DOCUMENT18

    override fun serializeVariables ( writer: JsonWriter, customScalarAdapters: CustomScalarAdapters ) {
        val __cardId = this.cardId
        // StringAdapter writes the id as a JSON string under "cardId", matching $cardId: String!
        // in DOCUMENT18. The property type is non-null, so a null id cannot reach this point.
        run { writer.name("cardId"); StringAdapter.toJson(writer=writer, customScalarAdapters=customScalarAdapters, value=__cardId) }
    }

    init { this.cardId = cardId }

    override fun equals ( other: Any? ): Boolean = when {
        this === other -> true
        other !is DeleteDebitCardMutation -> false
        // String equality compares content, so two instances built from equal id strings are equal
        // and also share a hashCode.
        cardId == other.cardId -> true
        else -> false
    }

    override fun hashCode ( ): Int = when {
        else -> cardId.hashCode()
    }

    override fun toString ( ): String = when {
        else -> "DeleteDebitCardMutation(cardId=$cardId)"
    }

    override fun id ( ): String = ID18

    override fun name ( ): String = "DeleteDebitCard"
    companion object {
        /**
         * Status and type are literals inside the document, so changing them means editing this
         * string rather than passing new variables.
         */
        private val DOCUMENT18 = "mutation DeleteDebitCard(\$cardId: String!) { paymentsUpdateCard(cardId: \$cardId, status: DELETED, type: DCT) { errorCode status } }"
        private val ID18 = "a647b764a46629163bb1fdec216f9fba4bce5c8ebad793a8893c90d74ffd6129"
    }
}
