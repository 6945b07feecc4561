/*
 * Reads and writes the single amount field of a minimal amount object as a double, and fails when
 * that field is absent.
 */
package app.checkout6

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter

object MinimalAmountAdapter : Adapter<CheckoutErrorItemData.MinimalAmount> {
  val responseNames = listOf("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    CheckoutErrorItemData.MinimalAmount {

    var amount: Double? = null

    // selectName skips any other names, so {"amount": 5.0, "x": 1} yields MinimalAmount(5.0).
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If amount never appeared it is still null here, and !! throws.
    return CheckoutErrorItemData.MinimalAmount(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutErrorItemData.MinimalAmount,
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
