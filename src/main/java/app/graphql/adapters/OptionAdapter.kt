/*
 * Gives UpdateMemberMutation an Adapter whose methods do no conversion: fromJson and toJson both
 * throw an Exception on every call, so nothing is ever read or written through it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateMemberMutation

object OptionAdapter: Adapter<UpdateMemberMutation> {
  /**
   * The reader is never touched before the throw, so its position stays where the caller left it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMemberMutation {
    throw Exception("This field is not used as a real request and is merely here for a bug workaround for autoKeyFields")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMemberMutation) {
    throw Exception("This field is not used as a real request and is merely here for a bug workaround for autoKeyFields")
  }
}
