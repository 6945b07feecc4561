/*
 * Maps an authorization result between JSON and AuthorizeTransactionResult. fromJson loops over
 * the object's keys, dispatches each by its position in responseNames, and builds the result once
 * no listed key is left. toJson writes the three fields back in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.AuthorizePaymentMutation.Action
import app.graphql3.AuthorizePaymentMutation.AuthorizeTransactionResult
import app.model4.MutationResultStatus

/**
 * Reads the payment authorization's result: action and errorMessage may be null, status must be present.
 */
public object ActionStatusAdapter : Adapter<AuthorizeTransactionResult> {
  public val responseNames: List<String> = listOf(
    "action",
    "errorMessage",
    "status",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeTransactionResult {
    var action: Action? = null
    var errorMessage: String? = null
    var status: MutationResultStatus? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // A JSON null action yields null; a present one is read through PaymentActionAdapter2 with
        // buffering off.
        0 -> action = PaymentActionAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> status = MutationResultStatusAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only status is checked: a response without it throws NullPointerException here, while a
    // missing action or errorMessage just stays null.
    return AuthorizeTransactionResult(
      action = action,
      errorMessage = errorMessage,
      status = status!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AuthorizeTransactionResult,
  ) {
    writer.name("action")
    PaymentActionAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.action)
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
    writer.name("status")
    // value.status is non-null, so a status is written every time.
    MutationResultStatusAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
