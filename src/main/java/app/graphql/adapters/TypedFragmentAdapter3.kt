package app.graphql.adapters

import app.ixnobex.PaymentDetailsAdapter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.AuthorizationStatusQuery

object TypedFragmentAdapter3 : Adapter<AuthorizationStatusQuery.Transaction> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AuthorizationStatusQuery.Transaction {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind() restarts the object so PaymentDetailsAdapter parses the full payload, not only what
    // is left after "__typename".
    val transaction = PaymentDetailsAdapter.fromJson(reader.rewind(), customScalarAdapters)
    return AuthorizationStatusQuery.Transaction(
      typename = typename!!,
      transaction = transaction
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizationStatusQuery.Transaction) {
    writer.name("__typename")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Transaction fields are merged into the same JSON object after "__typename".
    PaymentDetailsAdapter.toJson(writer, customScalarAdapters, value.transaction)
  }
}
