package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.SubscriptionStatusQuery.SellPrice

/**
 * Holds one required Double price, "amount".
 */
internal object AmountAdapter15 : Adapter3<SellPrice> {
  val FIELD_NAMES = listOf<String>("amount")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SellPrice {
    var __amount : Double? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Read as Double, so for example 4.99 comes back as 4.99.
        0 -> __amount = Adapters.DoubleAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
  // Throws NullPointerException when "amount" is absent.
  return SellPrice(amount = __amount!!, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SellPrice) {
    writer.name("amount")
    Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.amount)
  }
}
