package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery

@Suppress("UNCHECKED_CAST")
public object ContentVariantAdapter : Adapter3<FetchMyLaneEntryPointsQuery.EntryPoint> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "contentVariant",
    "metadata"
  )

  /**
   * Reads an EntryPoint in which contentVariant is required and metadata is optional.
   */
  public override fun readFrom(reader: JsonReader2,
      customScalarAdapters: CustomScalarAdapters): FetchMyLaneEntryPointsQuery.EntryPoint {
    var contentVariant: FetchMyLaneEntryPointsQuery.ContentVariant? = null
    var metadata: FetchMyLaneEntryPointsQuery.Metadata? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested content is read with EntryPointContentAdapter; the flag passed here is true,
        // unlike the metadata field.
        0 -> contentVariant =
            Adapters.withNullability(EntryPointContentAdapter, true).readFrom(reader,
            customScalarAdapters)
        1 -> metadata = Adapters.nullable(Adapters.withNullability(GroupAdapter,
            false)).readFrom(reader, customScalarAdapters)
        else -> break
      }
    }

    return FetchMyLaneEntryPointsQuery.EntryPoint(
      contentVariant = contentVariant!!,
      metadata = metadata
    )
  }

  public override fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchMyLaneEntryPointsQuery.EntryPoint,
  ) {
    writer.name("contentVariant")
    Adapters.withNullability(EntryPointContentAdapter,
        true).writeTo(writer, customScalarAdapters, value.contentVariant)
    // A null metadata is written rather than omitted, so the key is always present.
    writer.name("metadata")
    Adapters.nullable(Adapters.withNullability(GroupAdapter,
        false)).writeTo(writer, customScalarAdapters, value.metadata)
  }
}
