/*
 * Decodes the top-level data of a member lookup, whose only field is an optional member object. A
 * response with "member": null, or with no member key at all, produces GetMemberData with member
 * set to null rather than an error.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetMemberQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MemberAdapter : Adapter<GetMemberQuery.GetMemberData> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetMemberQuery.GetMemberData {
    var _member: GetMemberQuery.Member? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable sits outside obj(true), so a JSON null is returned as null before the buffered
        // object wrapper runs. TypenameAdapter7 only ever receives an actual object.
        0 -> _member =
            TypenameAdapter7.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMemberQuery.GetMemberData(
      member = _member,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMemberQuery.GetMemberData,
  ) {
    writer.name("member")
    TypenameAdapter7.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.member)
  }

  val RESPONSE_NAMES = listOf("member")
}
