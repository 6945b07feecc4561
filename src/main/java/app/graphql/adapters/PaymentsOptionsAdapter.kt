/*
 * Maps the top-level data of the payment options query, a single paymentsOptions array whose
 * elements are each handled by TokenPolicyAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PaymentOptionsQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PaymentsOptionsAdapter : Adapter<PaymentOptionsQuery.PaymentOptionsData> {
  val RESPONSE_NAMES = listOf("paymentsOptions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentOptionsQuery.PaymentOptionsData {
    var paymentsOptions: List<PaymentOptionsQuery.PaymentsOption>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() frames each element as a JSON object and list() reads the array. There is no
        // nullable() wrapper, so an empty array gives an empty list but the array itself is
        // required.
        0 -> paymentsOptions = TokenPolicyAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If paymentsOptions never appeared, the !! throws rather than returning an empty list.
    return PaymentOptionsQuery.PaymentOptionsData(
      paymentsOptions = paymentsOptions!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentOptionsQuery.PaymentOptionsData) {
    writer.name("paymentsOptions")
    TokenPolicyAdapter.obj().list().toJson(writer, customScalarAdapters, value.paymentsOptions)
  }
}
