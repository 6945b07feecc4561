/*
 * Converts the top-level data of a subscription-summary query. Its one required field,
 * subscriptionSummary, is delegated whole to HasHadSubscriptionAdapter. A response without that
 * field makes fromJson throw instead of returning empty data.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionSummaryQuery
import com.apollographql.apollo3.api.obj

object SubscriptionSummaryAdapter : Adapter<SubscriptionSummaryQuery.Data> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): SubscriptionSummaryQuery.Data {
    var _subscriptionSummary: SubscriptionSummaryQuery.SubscriptionSummary? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The unbuffered obj(false) wrapper opens the summary object and hands each field to
        // HasHadSubscriptionAdapter as it streams in.
        0 -> _subscriptionSummary =
            HasHadSubscriptionAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! turns a missing subscriptionSummary into a NullPointerException at this point.
    return SubscriptionSummaryQuery.Data(
      subscriptionSummary = _subscriptionSummary!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionSummaryQuery.Data,
  ) {
    writer.name("subscriptionSummary")
    HasHadSubscriptionAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.subscriptionSummary)
  }

  val RESPONSE_NAMES = listOf("subscriptionSummary")
}
