package app.checkout6

import app.adapters.StatusCodeAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.CheckoutATPLimitType
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter

object CheckoutOrderLineDataAdapter : Adapter3<CheckoutOrderLineData> {
  /**
   * Indices 0 to 3 map positionally to the when branches in fromJson.
   */
  val responseNames = listOf("product", "available", "count", "limitType")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CheckoutOrderLineData {

    var product: CheckoutOrderLineData.Product? = null
    var available: Int? = null
    var count: Int? = null
    var limitType: CheckoutATPLimitType? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // Buffered because ProductAdapter rewinds to read the product object a second time.
        0 -> product = Adapters.objectAdapter(ProductAdapter, true).fromJson(reader, customScalarAdapters)
        1 -> available = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        2 -> count = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        // limitType goes through StatusCodeAdapter in both directions; changing one side breaks
        // round-tripping.
        3 -> limitType = Adapters.nullable(StatusCodeAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Missing product, available or count throws a NullPointerException here; a missing limitType
    // simply stays null.
    return CheckoutOrderLineData(
      product = product!!,
      available = available!!,
      count = count!!,
      limitType = limitType
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutOrderLineData,
  ) {
    // Fields are written in responseNames order; product is written inline through the buffered
    // object adapter.
    writer.name("product")
    Adapters.objectAdapter(ProductAdapter, true).toJson(writer, customScalarAdapters, value.product)

    writer.name("available")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.available)

    writer.name("count")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.count)

    writer.name("limitType")
    Adapters.nullable(StatusCodeAdapter).toJson(writer, customScalarAdapters, value.limitType)
  }
}
