package app.checkout6

import app.adapters.CardBrandAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.CheckoutErrors
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter

object CheckoutErrorItemDataAdapter : Adapter3<CheckoutErrorItemData> {
  /**
   * Order matters: selectName returns the index into this list, which the when branches below
   * match by position.
   */
  val responseNames = listOf("categoryName", "errorType", "orderLines", "minimalAmount", "mov")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CheckoutErrorItemData {

    var categoryName: String? = null
    var errorType: CheckoutErrors? = null
    var orderLines: List<CheckoutErrorItemData.OrderLine>? = null
    var minimalAmount: CheckoutErrorItemData.MinimalAmount? = null
    var mov: CheckoutErrorItemData.Mov? = null

    // Loops until selectName reports a name not in responseNames; keys may arrive in any order and
    // absent ones stay null.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> categoryName = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        // errorType is read and written through CardBrandAdapter, so both directions must keep
        // using the same adapter to round-trip.
        1 -> errorType = Adapters.nullable(CardBrandAdapter).fromJson(reader, customScalarAdapters)
        // Elements use objectAdapter with buffering enabled because OrderLineAdapter rewinds the
        // reader to read each object twice.
        2 -> orderLines =
          Adapters.nullable(Adapters.list(Adapters.objectAdapter(OrderLineAdapter, true)))
            .fromJson(reader, customScalarAdapters)

        3 -> minimalAmount =
          Adapters.nullable(Adapters.objectAdapter(MinimalAmountAdapter, false)).fromJson(reader, customScalarAdapters)

        4 -> mov = Adapters.nullable(Adapters.objectAdapter(MovAdapter, false)).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    return CheckoutErrorItemData(
      categoryName = categoryName,
      errorType = errorType,
      orderLines = orderLines,
      minimalAmount = minimalAmount,
      mov = mov
    )
  }

  /**
   * Writes every key, including nulls, in the same order as responseNames; fromJson accepts them
   * in any order.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutErrorItemData,
  ) {
    writer.name("categoryName")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)

    writer.name("errorType")
    Adapters.nullable(CardBrandAdapter).toJson(writer, customScalarAdapters, value.errorType)

    writer.name("orderLines")
    Adapters.nullable(Adapters.list(Adapters.objectAdapter(OrderLineAdapter, true)))
      .toJson(writer, customScalarAdapters, value.orderLines)

    writer.name("minimalAmount")
    Adapters.nullable(Adapters.objectAdapter(MinimalAmountAdapter, false))
      .toJson(writer, customScalarAdapters, value.minimalAmount)

    writer.name("mov")
    Adapters.nullable(Adapters.objectAdapter(MovAdapter, false)).toJson(writer, customScalarAdapters, value.mov)
  }
}
