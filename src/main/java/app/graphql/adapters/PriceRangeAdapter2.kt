/*
 * Converts SubscriptionCalculateSavingsQuery.WithSubscriptions, a pair of required min and max
 * objects, to and from JSON. The two bounds have different generated types, Min1 and Max1, so min
 * goes through MoneyAdapter3 and max through MoneyAdapter, and fromJson and toJson must keep that
 * pairing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionCalculateSavingsQuery

object PriceRangeAdapter2 : Adapter<SubscriptionCalculateSavingsQuery.WithSubscriptions> {
  val fieldNames: List<String> = listOf("min", "max")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCalculateSavingsQuery.WithSubscriptions {
    // Neither adapter is wrapped in nullable(), so both keys must hold objects, and a missing key
    // leaves its local null so the !! below throws.
    var min: SubscriptionCalculateSavingsQuery.Min1? = null
    var max: SubscriptionCalculateSavingsQuery.Max1? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> min = MoneyAdapter3.obj(false).fromJson(reader, customScalarAdapters)
        1 -> max = MoneyAdapter.obj(false).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return SubscriptionCalculateSavingsQuery.WithSubscriptions(
      min = min!!,
      max = max!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCalculateSavingsQuery.WithSubscriptions) {
    writer.name("min")
    MoneyAdapter3.obj(false).toJson(writer, customScalarAdapters, value.min)
    writer.name("max")
    MoneyAdapter.obj(false).toJson(writer, customScalarAdapters, value.max)
  }
}
