package app.catalog

import app.graphql.runtime.Adapters
import app.graphql.runtime.Adapter
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter

object NowAdapter : Adapter<FenvoLorProductFragment.Now> {
  val RESPONSE_NAMES = listOf(
    "amount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.Now {
    var amount: kotlin.Double? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // amount is required; DoubleAdapter reads it as a Double.
        0 -> amount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FenvoLorProductFragment.Now(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProductFragment.Now
  ) {
    writer.name("amount")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
