/*
 * Reads and writes BundleFragment.BundlePrice1 by handling __typename itself and leaving every
 * other field of the same JSON object to DurationAdapter.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter

object TypedZalbeBexButtonAdapter : com.apollographql.apollo3.api.Adapter<BundleFragment.BundlePrice1> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): BundleFragment.BundlePrice1 {
    var zalbeBexButton__typename: String? = null
    // The loop stops at the first name other than __typename, so __typename must come before the
    // fragment fields, or it stays null and the !! below throws.
    while (reader.selectName(TYPENAME_RESPONSE_NAMES) == 0) {
      zalbeBexButton__typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Rewinds to the start of the object so that DurationAdapter reads it from its first field.
    reader.rewind()
    val subscriptionPriceFragment = DurationAdapter.fromJson(reader, customScalarAdapters)

    return BundleFragment.BundlePrice1(
      __typename = zalbeBexButton__typename!!,
      subscriptionPriceFragment = subscriptionPriceFragment
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: BundleFragment.BundlePrice1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    DurationAdapter.toJson(writer, customScalarAdapters, value.subscriptionPriceFragment)
  }

  val TYPENAME_RESPONSE_NAMES: List<String> = listOf("__typename")
}
