/*
 * Describes a GraphQL mutation that sends a shareableId and gets back gartaTecGiftTransfer. The
 * reply holds a status, an optional error reason and message, and an optional result with old, new
 * and change balance values. serializeVariables writes shareableId into the request variables, and
 * GartaTecGiftTransferAdapter, wrapped with obj(false), reads the reply into Data. Because the
 * class is a data class keyed on shareableId, two mutations with the same id are equal.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.GartaTecGiftTransferAdapter
import app.model4.MutationResultStatus
import app.model4.StampShareErrorReason
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class TransferGartaTecGiftMutation(
  val shareableId: String,
) : Mutation<TransferGartaTecGiftMutation.Data> {
  data class Data(
    val gartaTecGiftTransfer: GartaTecGiftTransfer,
  ): Mutation.Data

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun adapter(): Adapter<Data> = GartaTecGiftTransferAdapter.obj(false)

  /**
   * ${"$"} gives a literal dollar sign, because a bare $ in a Kotlin string would start a
   * template, so the text sent reads $shareableId.
   */
  override fun document(): String = "mutation TransferGartaTecGift(${"$"}shareableId: String!) { gartaTecGiftTransfer(shareableId: ${"$"}shareableId) { result { balanceChange { old new change } } status errorReason errorMessage } }"

  /**
   * This writes the only declared variable. Each name must be followed by exactly one value, or
   * the JSON writer is left waiting for one.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("shareableId")
    StringAdapter.toJson(writer, customScalarAdapters, shareableId)
  }

  /**
   * result is nullable while status is not, so a reply without a result can still report its
   * status and error fields.
   */
  data class GartaTecGiftTransfer(
    val result: Result?,
    val status: MutationResultStatus,
    val errorReason: StampShareErrorReason?,
    val errorMessage: String?,
  )


   data class Result(
    val balanceChange: BalanceChange,
  )


   data class BalanceChange(
    val old: Int,
    val new: Int,
    val change: Int,
  )

  companion object {
    private val OPERATION_ID: String =
        "431f783cd3598a06e7c7b250a7ceb50848002cdb0a6033aa6f13c45a5b917256"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = "TransferGartaTecGift"
}
