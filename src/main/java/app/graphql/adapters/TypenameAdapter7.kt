/*
 * Builds GetMemberQuery.Member from a __typename string plus the fields CustomerAdapter reads from
 * the same JSON object. fromJson scans once for __typename, rewinds, and lets CustomerAdapter read
 * the object from its start. toJson writes __typename and then CustomerAdapter's fields into the
 * same object.
 */
package app.graphql.adapters

import app.ixnobex.CustomerAdapter
import app.graphql3.GetMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter7 : Adapter<GetMemberQuery.Member> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetMemberQuery.Member {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it in full.
    reader.rewind()
    // CustomerAdapter must run after the rewind; without it, reading would begin after the fields
    // the typename loop already consumed.
    val memberData = CustomerAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws if the object has no __typename, even when CustomerAdapter has read the
    // rest successfully.
    return GetMemberQuery.Member(typename!!, memberData)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: GetMemberQuery.Member) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CustomerAdapter.toJson(writer, customScalarAdapters, value.memberData)
  }
}
