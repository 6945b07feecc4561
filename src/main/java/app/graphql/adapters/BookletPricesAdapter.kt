/*
 * Builds Constants from three required nested objects and writes them back in the order price,
 * partialBookletTarget, fullBookletTarget. The index returned by selectName picks the adapter: 0
 * goes to TypedItemAdapter, 1 to PointsInterestAdapter2 and 2 to PointsInterestAdapter, and toJson
 * keeps the same pairing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookletPricesAdapter : Adapter<PurchaseStampBalanceQuery.Constants> {
  val FIELD_NAMES: List<String> = listOf("price", "partialBookletTarget", "fullBookletTarget")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PurchaseStampBalanceQuery.Constants {
    var price: PurchaseStampBalanceQuery.Price? = null
    var partialBookletTarget: PurchaseStampBalanceQuery.PartialBookletTarget? = null
    var fullBookletTarget: PurchaseStampBalanceQuery.FullBookletTarget? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Only price is wrapped with obj(true), which gives the inner adapter a buffered reader
        // over the object; the other two members use plain obj(false).
        0 -> price = TypedItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> partialBookletTarget =
            PointsInterestAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        2 -> fullBookletTarget =
            PointsInterestAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of the three members was absent, its !! throws here.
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
    TypedItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)

    writer.name("partialBookletTarget")
    PointsInterestAdapter2.obj(false).toJson(writer, customScalarAdapters,
        value.partialBookletTarget)

    writer.name("fullBookletTarget")
    PointsInterestAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.fullBookletTarget)
  }
}
