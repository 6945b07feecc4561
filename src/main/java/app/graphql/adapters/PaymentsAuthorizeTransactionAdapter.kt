/*
 * Maps the Data of the authorize-payment mutation to and from JSON. Its required
 * paymentsAuthorizeTransaction result is read and written by ActionStatusAdapter as a nested
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AuthorizePaymentMutation.AuthorizeTransactionResult
import app.graphql3.AuthorizePaymentMutation.AuthorizePaymentData as Data

public object PaymentsAuthorizeTransactionAdapter : Adapter<Data> {
  public val responseNames: List<String> = listOf(
    "paymentsAuthorizeTransaction",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var paymentsAuthorizeTransaction: AuthorizeTransactionResult? = null
    // Reading stops at the first selectName result other than 0. If the key never matched, the !!
    // in the return throws and no Data is built.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> paymentsAuthorizeTransaction =
            ActionStatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      paymentsAuthorizeTransaction = paymentsAuthorizeTransaction!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    // The key is written before the value because the nested adapter wraps its own object but does
    // not write the key that names it.
    writer.name("paymentsAuthorizeTransaction")
    ActionStatusAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.paymentsAuthorizeTransaction)
  }
}
