/*
 * Maps the top-level data of the SubmitOrderActionCode mutation. Its one required field,
 * orderSubmitActionCode, is read and written as an object through ErrorMessageStatusAdapter.
 */
package app.checkout.graphql

import app.checkout5.SubmitOrderActionCodeMutation.OrderSubmitActionCode
import app.checkout5.SubmitOrderActionCodeMutation.Data as SubmitOrderActionCodeData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

object OrderSubmitActionCodeAdapter : Adapter<SubmitOrderActionCodeData> {
  val RESPONSE_KEYS = listOf("orderSubmitActionCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitOrderActionCodeData {
    var orderSubmitActionCode: OrderSubmitActionCode? = null
    while (reader.selectName(RESPONSE_KEYS) == 0) {
      // There is no nullable() wrapper here, so the field is expected to be an object. If the key
      // is absent, orderSubmitActionCode!! throws when Data is built.
      orderSubmitActionCode = ErrorMessageStatusAdapter.obj().fromJson(reader, customScalarAdapters)
    }

    return SubmitOrderActionCodeData(
      orderSubmitActionCode = orderSubmitActionCode!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitOrderActionCodeData) {
    writer.name("orderSubmitActionCode")
    // Written without a null branch, because the constructor call in fromJson takes a non-null
    // value for this field.
    ErrorMessageStatusAdapter.obj().toJson(writer, customScalarAdapters, value.orderSubmitActionCode)
  }
}
