/*
 * Reads and writes a ZalbeBexQuote.ImageSet from a single JSON object that holds both __typename
 * and the fields ContentImageVariantsAdapter handles, so that object is read twice.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameDataAdapter : Adapter<ZalbeBexQuote.ImageSet> {
  public val typenameKeys: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexQuote.ImageSet {
    var _typename: String? = null
    // selectName skips keys that are not in typenameKeys, so this loop consumes the whole object
    // rather than stopping after __typename.
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()

    // The variants adapter reads the rewound object itself, so its values do not sit under a
    // separate key.
    val _imageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
    return ZalbeBexQuote.ImageSet(
      __typename = _typename!!,
      contentImageVariants = _imageVariants,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexQuote.ImageSet,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // These fields are written into the same object right after __typename, with no key of their
    // own.
    ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
  }
}
