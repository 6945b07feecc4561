/*
 * Reads the Transaction of the authorization status query in two passes. The first pass takes its
 * __typename, and after a rewind PaymentDetailsAdapter reads the whole object again.
 */
package app.graphql.adapters

import app.ixnobex.PaymentDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AuthorizationStatusQuery
import com.apollographql.apollo3.api.StringAdapter

object TypedFragmentAdapter3 : Adapter<AuthorizationStatusQuery.Transaction> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizationStatusQuery.Transaction {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first loop consumed fields of the current object, and rewind() returns the reader to its
    // start so PaymentDetailsAdapter sees every field.
    reader.rewind()
    val transaction = PaymentDetailsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws if the object had no __typename, even when the fragment fields parsed.
    return AuthorizationStatusQuery.Transaction(
      typename = typename!!,
      transaction = transaction
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizationStatusQuery.Transaction) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No field name is written before this call: PaymentDetailsAdapter writes its fields into the
    // same object, right after __typename.
    PaymentDetailsAdapter.toJson(writer, customScalarAdapters, value.transaction)
  }
}
