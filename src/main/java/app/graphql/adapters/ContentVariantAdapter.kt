/*
 * Maps an entry point of FetchMyLaneEntryPointsQuery to and from JSON, pairing a required
 * contentVariant with an optional metadata object. contentVariant goes through obj(true), which
 * buffers the whole nested object before EntryPointContentAdapter sees it. metadata is streamed to
 * GroupAdapter through obj(false).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery
import com.apollographql.apollo3.api.nullable

@Suppress("UNCHECKED_CAST")
public object ContentVariantAdapter : Adapter<FetchMyLaneEntryPointsQuery.EntryPoint> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "contentVariant",
    "metadata"
  )

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): FetchMyLaneEntryPointsQuery.EntryPoint {
    var contentVariant: FetchMyLaneEntryPointsQuery.ContentVariant? = null
    var metadata: FetchMyLaneEntryPointsQuery.Metadata? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering with obj(true) lets the inner adapter rewind and read the object again. With
        // obj(false) it would get a streaming reader that cannot go back.
        0 -> contentVariant =
            EntryPointContentAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        1 -> metadata = GroupAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing or null contentVariant throws NullPointerException at !!, while metadata may be
    // absent.
    return FetchMyLaneEntryPointsQuery.EntryPoint(
      contentVariant = contentVariant!!,
      metadata = metadata
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchMyLaneEntryPointsQuery.EntryPoint,
  ) {
    writer.name("contentVariant")
    EntryPointContentAdapter.obj(true).toJson(writer, customScalarAdapters, value.contentVariant)
    writer.name("metadata")
    GroupAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.metadata)
  }
}
