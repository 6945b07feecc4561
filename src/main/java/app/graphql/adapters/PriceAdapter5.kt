/*
 * Decodes a subscription extension (a date and two prices) and encodes it back. fromJson reads the
 * date as a plain string and reads each price through its own object adapter, then requires all
 * three. toJson writes them in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql3.SubscriptionStatusQuery

/**
 * A current subscription's extension: `extension { date originalPrice { amount } sellPrice { amount } }`,
 * its prices read through AmountAdapter14 and AmountAdapter15.
 */
object PriceAdapter5 : Adapter<SubscriptionStatusQuery.Extension> {
  /**
   * Positions match the when branches: 0 is date, 1 is originalPrice, 2 is sellPrice.
   */
  val RESPONSE_NAMES: List<String> = listOf("date", "originalPrice", "sellPrice")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionStatusQuery.Extension {
    var date: String? = null
    var originalPrice: SubscriptionStatusQuery.OriginalPrice? = null
    var sellPrice: SubscriptionStatusQuery.SellPrice? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> date = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) reads the nested JSON object straight from the stream without buffering it.
        1 -> originalPrice = AmountAdapter14.obj(false).fromJson(reader, customScalarAdapters)
        2 -> sellPrice = AmountAdapter15.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three are required. If one is missing, for example sellPrice, its !! throws
    // NullPointerException and the whole extension fails to parse.
    return SubscriptionStatusQuery.Extension(
      date = date!!,
      originalPrice = originalPrice!!,
      sellPrice = sellPrice!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionStatusQuery.Extension) {
    writer.name("date")
    StringAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("originalPrice")
    AmountAdapter14.obj(false).toJson(writer, customScalarAdapters, value.originalPrice)
    writer.name("sellPrice")
    // The prices are written with the same AmountAdapter14 and AmountAdapter15 chains that
    // fromJson reads them with.
    AmountAdapter15.obj(false).toJson(writer, customScalarAdapters, value.sellPrice)
  }
}
