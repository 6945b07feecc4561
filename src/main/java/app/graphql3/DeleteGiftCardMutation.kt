/*
 * Sends a mutation that takes one string variable, the card id, and sets that card's status to
 * DELETED with type GIFT_CARD on the server. The server returns an errorCode and a status. The
 * response is read through the adapter from PaymentsUpdateCardAdapter3.instance, wrapped by obj()
 * so it reads a JSON object. Equality and hashing depend only on cardId, so two instances built
 * for the same card are interchangeable.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.PaymentsUpdateCardAdapter3
import app.model4.MutationResultStatus
import app.model4.UpdateCardResultCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// QL OPERATION NAME: DeleteGiftCard
class DeleteGiftCardMutation(
  val cardId: String,
) : Mutation<DeleteGiftCardMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes a single "cardId" entry. The key must match the $cardId variable that the document
   * declares as String!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("cardId")
    StringAdapter.toJson(writer, customScalarAdapters, cardId)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * obj() wraps the shared adapter so it reads the response's data object.
   */
  override fun adapter(): Adapter<Data> = PaymentsUpdateCardAdapter3.instance.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteGiftCardMutation) return false

    return cardId == other.cardId
  }

  override fun hashCode(): Int = cardId.hashCode()

  override fun toString(): String = "DeleteGiftCardMutation(cardId=$cardId)"

  data class PaymentsUpdateCard(
    val errorCode: UpdateCardResultCode?,
    val status: MutationResultStatus,
  )

  data class Data(
    val paymentsUpdateCard: PaymentsUpdateCardMutation.PaymentsUpdateCard,
  ) : Mutation.Data

  companion object {
    /**
     * Status and type are fixed literals here, so cardId is the only value that varies between
     * calls.
     */
    val OPERATION_DOCUMENT: String =
        "mutation DeleteGiftCard(\$cardId: String!) { paymentsUpdateCard(cardId: \$cardId, status: DELETED, type: GIFT_CARD) { errorCode status } }"

    val OPERATION_ID: String =
        "1ae988f9f51d4a1711ae476c40a69939878259e1a36c30f58394ad0faa34b126"

    val OPERATION_NAME: String = "DeleteGiftCard"
  }
}
