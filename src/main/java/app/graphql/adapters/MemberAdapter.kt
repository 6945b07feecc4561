package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.GetMemberQuery

/**
 * Top-level data for the member query. Member is nullable, so an absent or null member yields a
 * null field instead of a failure.
 */
object MemberAdapter : Adapter<GetMemberQuery.GetMemberData> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetMemberQuery.GetMemberData {
    var _member: GetMemberQuery.GetMemberMember? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nullable wrapper lets JSON null pass through as null without calling
        // TypenameAdapter7.
        0 -> _member =
            Adapters.nullable(Adapters.obj(TypenameAdapter7, nullable = true)).fromJson(reader, customScalarAdapters)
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
    Adapters.nullable(Adapters.obj(TypenameAdapter7, nullable = true)).toJson(writer, customScalarAdapters,
        value.member)
  }

  /**
   * Index 0 must stay "member" to match the single when case.
   */
  val RESPONSE_NAMES = listOf("member")
}
