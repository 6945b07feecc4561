/*
 * Maps an in-store price range with required min and max sub-objects. min is parsed through
 * PriceAdapter and max through MoneyAdapter2, each wrapped by obj(false) to handle the nested
 * object's boundaries. The two keys may arrive in either order because the loop dispatches on the
 * matched index.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SubscriptionCalculateSavingsQuery

public object PriceRangeAdapter : Adapter<SubscriptionCalculateSavingsQuery.InStore> {
  public val NAMES: List<String> = listOf("min", "max")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionCalculateSavingsQuery.InStore {
    var min: SubscriptionCalculateSavingsQuery.Min? = null
    var max: SubscriptionCalculateSavingsQuery.Max? = null

    // Index 0 is "min" and index 1 is "max", following the order of NAMES. The loop ends on any
    // other result from selectName.
    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> min =
            PriceAdapter.obj(false).fromJson(reader, customScalarAdapters) as
            SubscriptionCalculateSavingsQuery.Min
        1 -> max =
            MoneyAdapter2.obj(false).fromJson(reader, customScalarAdapters) as
            SubscriptionCalculateSavingsQuery.Max
        else -> break
      }
    }

    // Both values are required: if either key is missing, its !! throws a NullPointerException.
    return SubscriptionCalculateSavingsQuery.InStore(
      min = min!!,
      max = max!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionCalculateSavingsQuery.InStore
  ) {
    writer.name("min")
    PriceAdapter.obj(false).toJson(writer, customScalarAdapters, value.min)
    writer.name("max")
    MoneyAdapter2.obj(false).toJson(writer, customScalarAdapters, value.max)
  }
}
