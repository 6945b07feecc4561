/*
 * Converts the meta object, which holds only an optional targetedHeaders string, to and from
 * ContentMobilePageEntriesFragment.Meta.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter

object MetaAdapter : com.apollographql.apollo3.api.Adapter<ContentMobilePageEntriesFragment.Meta> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ContentMobilePageEntriesFragment.Meta {
    var targetedHeaders: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> targetedHeaders = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is required: an object without targetedHeaders, or with it set to null, gives
    // Meta(targetedHeaders = null).
    return ContentMobilePageEntriesFragment.Meta(
      targetedHeaders = targetedHeaders,
    )
  }

  val RESPONSE_KEYS = listOf(
    "targetedHeaders",
  )

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ContentMobilePageEntriesFragment.Meta,
  ) {
    // The key is always written, as JSON null when the value is null.
    writer.name("targetedHeaders")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetedHeaders)
  }
}
