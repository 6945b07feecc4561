/*
 * Converts SubscriptionSummaryQuery.SubscriptionSummary to and from JSON through its one required
 * Boolean, hasHadSubscription. fromJson reads it with the non-null BooleanAdapter, so both a JSON
 * null and a missing key end in an exception rather than a false value.
 */
package app.graphql.adapters

import app.graphql3.SubscriptionSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HasHadSubscriptionAdapter : Adapter<SubscriptionSummaryQuery.SubscriptionSummary> {
  val RESPONSE_NAMES = listOf("hasHadSubscription")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionSummaryQuery.SubscriptionSummary {
    var hasHadSubscription: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasHadSubscription = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With {} as input the loop exits at once, hasHadSubscription is still null, and this line
    // throws.
    return SubscriptionSummaryQuery.SubscriptionSummary(hasHadSubscription!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SubscriptionSummaryQuery.SubscriptionSummary) {
    writer.name("hasHadSubscription")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasHadSubscription)
  }
}
