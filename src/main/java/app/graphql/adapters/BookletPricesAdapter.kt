package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter

/**
 * All three fields are required; only price is parsed with the second obj argument set to true.
 */
object BookletPricesAdapter : Adapter3<PurchaseStampBalanceQuery.Constants> {
  val FIELD_NAMES: List<String> = listOf("price", "partialBookletTarget", "fullBookletTarget")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      PurchaseStampBalanceQuery.Constants {
    var price: PurchaseStampBalanceQuery.Price? = null
    var partialBookletTarget: PurchaseStampBalanceQuery.PartialBookletTarget? = null
    var fullBookletTarget: PurchaseStampBalanceQuery.FullBookletTarget? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // TypedItemAdapter is wrapped with true here, unlike the other two fields; toJson uses the
        // same flag so both directions match.
        0 -> price = Adapters.obj(TypedItemAdapter, true).fromJson(reader, customScalarAdapters)
        // The partial and full targets use different adapters, PointsInterestAdapter2 and
        // PointsInterestAdapter; swapping them would misparse.
        1 -> partialBookletTarget =
            Adapters.obj(PointsInterestAdapter2, false).fromJson(reader, customScalarAdapters)
        2 -> fullBookletTarget =
            Adapters.obj(PointsInterestAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any missing key among the three makes its !! throw.
    return PurchaseStampBalanceQuery.Constants(
      price = price!!,
      partialBookletTarget = partialBookletTarget!!,
      fullBookletTarget = fullBookletTarget!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PurchaseStampBalanceQuery.Constants
  ) {
    writer.name("price")
    Adapters.obj(TypedItemAdapter, true).toJson(writer, customScalarAdapters, value.price)

    writer.name("partialBookletTarget")
    Adapters.obj(PointsInterestAdapter2, false).toJson(writer, customScalarAdapters,
        value.partialBookletTarget)

    writer.name("fullBookletTarget")
    Adapters.obj(PointsInterestAdapter, false).toJson(writer, customScalarAdapters,
        value.fullBookletTarget)
  }
}
