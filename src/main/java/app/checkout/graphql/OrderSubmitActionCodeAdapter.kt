package app.checkout.graphql

import app.checkout5.SubmitOrderActionCodeMutation.OrderSubmitActionCode
import app.checkout5.SubmitOrderActionCodeMutation.SubmitOrderActionCodeData
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

/**
 * Data for the submit order action code mutation.
 */
object OrderSubmitActionCodeAdapter : Adapter3<SubmitOrderActionCodeData> {
  val RESPONSE_KEYS = listOf("orderSubmitActionCode")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SubmitOrderActionCodeData {
    var orderSubmitActionCode: OrderSubmitActionCode? = null
    while (reader.selectName(RESPONSE_KEYS) == 0) {
      // A JSON null here is not accepted, since the object adapter is not wrapped in nullable.
      orderSubmitActionCode = Adapters.obj(ErrorMessageStatusAdapter).fromJson(reader, customScalarAdapters)
    }

    // The mutation result is required, so a missing key throws.
    return SubmitOrderActionCodeData(
      orderSubmitActionCode = orderSubmitActionCode!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitOrderActionCodeData) {
    writer.name("orderSubmitActionCode")
    Adapters.obj(ErrorMessageStatusAdapter).toJson(writer, customScalarAdapters, value.orderSubmitActionCode)
  }
}
