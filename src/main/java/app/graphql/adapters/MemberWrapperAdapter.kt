/*
 * Converts the top-level data of GetConsentsToShowQuery, which holds one optional member object.
 * ConsentsToShowAdapter reads that object inside an obj(false) wrapper. A missing or null member
 * gives Data(member = null) instead of an exception.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetConsentsToShowQuery
import com.apollographql.apollo3.api.nullable

@Suppress("UNCHECKED_CAST")
public object MemberWrapperAdapter : Adapter<GetConsentsToShowQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("member")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): GetConsentsToShowQuery.Data {
    var member: GetConsentsToShowQuery.Member2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> member =
            ConsentsToShowAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetConsentsToShowQuery.Data(
      member = member
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetConsentsToShowQuery.Data,
  ) {
    // nullable() writes JSON null for an absent member, so the member key is always present in the
    // output.
    writer.name("member")
    ConsentsToShowAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.member)
  }
}
