/*
 * Sends a mutation that marks a message-center message as read. The mutation takes a single input
 * object, MessageCenterMarkingMessageReadInput. MarkReadInputAdapter writes that input as the
 * markMessageParameters variable, and MarkMessageAdapter parses the errorMessage and status fields
 * from the reply. Equality, hashing and toString all delegate to the input object, so two
 * mutations built from equal inputs are treated as the same operation.
 */
package app.graphql3

import app.graphql.adapters.MarkMessageAdapter

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.MarkReadInputAdapter
import app.model4.MessageCenterMarkingMessageReadInput
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// QL OPERATION NAME: MessageCenterMarkMessage
class MessageCenterMarkMessageMutation(
  val markMessageParameters: MessageCenterMarkingMessageReadInput,
) : Mutation<MessageCenterMarkMessageMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes the key first and then the value. obj() makes the input adapter emit begin and end
   * object markers, so the input's fields appear nested under "markMessageParameters".
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("markMessageParameters")
    MarkReadInputAdapter.obj().toJson(writer, customScalarAdapters, markMessageParameters)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun adapter(): Adapter<Data> =
      MarkMessageAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MessageCenterMarkMessageMutation) return false

    // Relies on the input type's own equals; hashCode below uses its hashCode, which keeps the two
    // consistent.
    return markMessageParameters == other.markMessageParameters
  }

  override fun hashCode(): Int = markMessageParameters.hashCode()

  override fun toString(): String =
      "MessageCenterMarkMessageMutation(markMessageParameters=$markMessageParameters)"

  data class MessageCenterMarkMessage(
    val errorMessage: String?,
    val status: MutationResultStatus,
  )

  data class Data(
    val messageCenterMarkMessage: MessageCenterMarkMessage,
  ) : Mutation.Data

  companion object {
    /**
     * The variable is declared non-null, matching the non-nullable constructor parameter.
     */
    val OPERATION_DOCUMENT: String =
        "mutation MessageCenterMarkMessage(\$markMessageParameters: MessageCenterMarkingMessageReadInput!) { messageCenterMarkMessage(markMessageParameters: \$markMessageParameters) { errorMessage status } }"

    val OPERATION_ID: String =
        "f00d9dc79562e0a3626b18dae6033e24362825e51a7f1001b7a7b04c1355844e"

    val OPERATION_NAME: String = "MessageCenterMarkMessage"
  }
}
