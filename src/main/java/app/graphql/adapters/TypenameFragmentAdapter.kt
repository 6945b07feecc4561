/*
 * Builds Transaction1 from a JSON object that carries both __typename and the fields of a
 * payment-details fragment. fromJson reads __typename first, then rewinds so that
 * PaymentDetailsAdapter can read the same object's fields. toJson writes __typename followed by
 * the fragment's fields into one flat object.
 */
package app.graphql.adapters

import app.ixnobex.PaymentDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.AuthorizePaymentMutation.Transaction1

public object TypenameFragmentAdapter : Adapter<Transaction1> {
  public val FIELD_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Transaction1 {
    var typename: String? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // This works only with a reader that can return to the start of the current object.
    val transactionDetails = PaymentDetailsAdapter.fromJson(reader, customScalarAdapters)
    return Transaction1(
      __typename = typename!!,
      transaction = transactionDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Transaction1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fragment's fields sit beside __typename instead
    // of under a key of their own.
    PaymentDetailsAdapter.toJson(writer, customScalarAdapters, value.transaction)
  }
}
