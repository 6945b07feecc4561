package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.GetConsentsToShowQuery

@Suppress("UNCHECKED_CAST")
public object MemberWrapperAdapter : Adapter3<GetConsentsToShowQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("member")

  public override fun readFrom(reader: JsonReader2,
      customScalarAdapters: CustomScalarAdapters): GetConsentsToShowQuery.Data {
    var member: GetConsentsToShowQuery.Member2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The null check comes from the outer nullable wrapper; the inner ConsentsToShowAdapter
        // sees only non-null objects.
        0 -> member =
            Adapters.nullable(Adapters.withNullability(ConsentsToShowAdapter,
            false)).readFrom(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing "member" key gives the same result as an explicit null.
    return GetConsentsToShowQuery.Data(
      member = member
    )
  }

  public override fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetConsentsToShowQuery.Data,
  ) {
    writer.name("member")
    Adapters.nullable(Adapters.withNullability(ConsentsToShowAdapter,
        false)).writeTo(writer, customScalarAdapters, value.member)
  }
}
