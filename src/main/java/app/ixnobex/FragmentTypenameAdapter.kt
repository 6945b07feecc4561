/*
 * Reads a ZalbeBexImage.ImageSet in two passes over one JSON object. The first pass reads
 * __typename alone; after rewinding, the second pass reads the whole object again through
 * ContentImageVariantsAdapter. Writing mirrors this by emitting __typename and then the fragment's
 * own fields into the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter

// region fragment-adapter
object FragmentTypenameAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexImage.ImageSet> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      ZalbeBexImage.ImageSet {
    var typeName: String? = null

    // Only __typename is matched in this pass, and any other result ends it. Every remaining field
    // is left for the second pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment fields are read from the same object
    reader.rewind()
    // The adapter is called directly, not through obj, because the rewound reader is still inside
    // the same object.
    val contentImageVariantsFragment = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required, and !! throws NullPointerException if it never appeared.
    return ZalbeBexImage.ImageSet(
      __typename = typeName!!,
      contentImageVariants = contentImageVariantsFragment,
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: ZalbeBexImage.ImageSet) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )
}
// endregion
