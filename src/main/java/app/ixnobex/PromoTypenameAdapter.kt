/*
 * Builds a SubscriptionAvailableFragment.Price by reading __typename, rewinding, and handing the
 * same JSON object to DurationAdapter, which produces subscriptionPriceFragment. toJson writes
 * __typename and then lets DurationAdapter add its fields to the same object, so both sets of
 * names sit at one level.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter

// region fragment-adapter
object PromoTypenameAdapter : com.apollographql.apollo3.api.Adapter<SubscriptionAvailableFragment.Price> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      SubscriptionAvailableFragment.Price {
    var typeName: String? = null

    // Only __typename is matched in this pass, and any other result ends it. The rewind below then
    // lets DurationAdapter see every field from the start.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment fields are read from the same object
    reader.rewind()
    val subscriptionPriceFragment = DurationAdapter.fromJson(reader, customScalarAdapters)
    // __typename is forced with !!, so a missing __typename throws NullPointerException.
    return SubscriptionAvailableFragment.Price(
      __typename = typeName!!,
      subscriptionPriceFragment = subscriptionPriceFragment,
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: SubscriptionAvailableFragment.Price) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DurationAdapter.toJson(writer, customScalarAdapters, value.subscriptionPriceFragment)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )
}
// endregion
