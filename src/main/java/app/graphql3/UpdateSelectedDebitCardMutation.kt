/*
 * Builds the GraphQL mutation that marks one debit card as the default payment card, identified by
 * `cardId`. Only `cardId` is a variable; `default: true` and `type: DCT` are fixed in document().
 * serializeVariables writes the id as a JSON string. PaymentsUpdateCardAdapter2 parses the reply
 * into UpdateSelectedDebitCardData, which holds a PaymentsUpdateCard with a non-null status and an
 * optional error message. Both classes compare and hash by value.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.PaymentsUpdateCardAdapter2
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * `cardId` is the only input and is sent as is, with no format or emptiness check.
 */
class UpdateSelectedDebitCardMutation(val cardId: String) : Mutation<UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData> {

    override fun id(): String = "ac20ae74c3b40d0fbf9155dfb8ad7b795fca4b4887c268e7b79252322c56d0c8"

    override fun name(): String = "UpdateSelectedDebitCard"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<UpdateSelectedDebitCardData> = PaymentsUpdateCardAdapter2.obj()

    /**
     * Because the `default` and `type` arguments are literals, this mutation cannot unset a
     * default or target another card type; doing so needs new variables here and in
     * serializeVariables.
     */
    override fun document(): String = "mutation UpdateSelectedDebitCard(\$cardId: String!) { paymentsUpdateCard(cardId: \$cardId, default: true, type: DCT) { errorMessage status } }"

    /**
     * Writes one `"cardId": "<value>"` pair into the variables object that is already open.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("cardId")
        StringAdapter.toJson(writer, customScalarAdapters, this.cardId)
    }

    override fun toString(): String = "UpdateSelectedDebitCardMutation(cardId=${this.cardId})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSelectedDebitCardMutation) return false

        if (this.cardId != other.cardId) return false

        return true
    }

    override fun hashCode(): Int {
        var hash0 = 0

        hash0 = hash0 * 31 + this.cardId.hashCode()

        return hash0
    }

    /**
     * The payload field is non-null, so a response without `paymentsUpdateCard` cannot be turned
     * into this class.
     */
    class UpdateSelectedDebitCardData(
        val paymentsUpdateCard: PaymentsUpdateCard,
    ) : Mutation.Data {

        override fun toString(): String = "Data(paymentsUpdateCard=${this.paymentsUpdateCard})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateSelectedDebitCardData) return false

            if (this.paymentsUpdateCard != other.paymentsUpdateCard) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + this.paymentsUpdateCard.hashCode()

            return hash0
        }
    }

    /**
     * Both fields are kept exactly as parsed, and nothing here reads `status`. The outcome has to
     * be judged from `status`, because `errorMessage` may be null whatever the result.
     */
    class PaymentsUpdateCard(
        val errorMessage: String?,
        val status: MutationResultStatus,
    ) {

        override fun toString(): String = "PaymentsUpdateCard(errorMessage=${this.errorMessage}, status=${this.status})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentsUpdateCard) return false

            if (this.errorMessage != other.errorMessage) return false

            if (this.status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            // A null errorMessage adds 0, so the hash then reduces to (0 * 31 + 0) * 31 +
            // status.hashCode(), which equals status.hashCode().
            hash0 = hash0 * 31 + (if (this.errorMessage == null) 0 else this.errorMessage.hashCode())
            hash0 = hash0 * 31 + this.status.hashCode()

            return hash0
        }
    }
}
