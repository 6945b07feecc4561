package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.PaymentOptionsQuery

object PaymentsOptionsAdapter : Adapter<PaymentOptionsQuery.PaymentOptionsData> {
  val RESPONSE_NAMES = listOf("paymentsOptions")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PaymentOptionsQuery.PaymentOptionsData {
    var paymentsOptions: List<PaymentOptionsQuery.PaymentsOption>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nonNull makes a null element inside the list fail instead of yielding a null entry.
        0 -> paymentsOptions = Adapters.list(Adapters.nonNull(TokenPolicyAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "paymentsOptions" key throws here; an empty list is accepted.
    return PaymentOptionsQuery.PaymentOptionsData(
      paymentsOptions = paymentsOptions!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentOptionsQuery.PaymentOptionsData) {
    writer.name("paymentsOptions")
    Adapters.list(Adapters.nonNull(TokenPolicyAdapter)).toJson(writer, customScalarAdapters, value.paymentsOptions)
  }
}
