package app.graphql.adapters

import app.ixnobex.PaymentDetailsAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql.runtime.stringAdapter
import app.graphql3.AuthorizePaymentMutation.PaymentTransactionField

/**
 * The typename and the fragment fields come from the same JSON object, so that object is read
 * twice.
 */
public object TypenameFragmentAdapter : Adapter3<PaymentTransactionField> {
  public val FIELD_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PaymentTransactionField {
    var typename: String? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val transactionDetails = PaymentDetailsAdapter.fromJson(reader, customScalarAdapters)
    return PaymentTransactionField(
      typename = typename!!,
      transactionDetails = transactionDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PaymentTransactionField) {
    writer.name("__typename")
    stringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment writes its own fields into this same object, directly after __typename and with
    // no name of its own.
    PaymentDetailsAdapter.toJson(writer, customScalarAdapters, value.transactionDetails)
  }
}
