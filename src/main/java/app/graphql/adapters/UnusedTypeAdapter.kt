/*
 * Provides an Adapter for BonusSegmentsQuery whose methods never convert anything: fromJson and
 * toJson throw an Exception unconditionally, so any read or write through this adapter fails.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BonusSegmentsQuery

object UnusedTypeAdapter: Adapter<BonusSegmentsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSegmentsQuery {
    throw Exception("This field is not used as a real request and is merely here for a bug workaround for autoKeyFields")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery) {
    throw Exception("This field is not used as a real request and is merely here for a bug workaround for autoKeyFields")
  }
}
