/*
 * Reads and writes the image set of ZalbeBexShopHeader. fromJson takes __typename, rewinds, and
 * hands the whole object to ContentImageVariantsAdapter. toJson writes __typename and then lets
 * that adapter write its fields into the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter

object ContentWrapperAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexShopHeader.ImageSet> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexShopHeader.ImageSet {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // The fragment adapter parses the object again from its start, so it reads __typename as
      // well.
      val contentMediaImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
      // __typename!! throws NullPointerException when the object lacks __typename. This happens
      // only after the fragment adapter has already read it.
      return ZalbeBexShopHeader.ImageSet(
        __typename = __typename!!,
        contentMediaImageVariants
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexShopHeader.ImageSet) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
