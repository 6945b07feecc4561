/*
 * Converts a mobile link object between JSON and ZalbeBexFenvoTia.Link, reading its fields in
 * whatever order they arrive and writing them in a fixed order. fromJson matches field names
 * against RESPONSE_NAMES, and each name's position in that list is the number of its when branch,
 * so the list and the branches must change together.
 */
package app.ixnobex

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object MobileLinkAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexFenvoTia.Link> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexFenvoTia.Link {
    var _isExternalMobileLink: Boolean? = null
    var _mobileLink: String? = null
    var _title: String? = null
    // selectName returns the index of the next wanted field, and any other result ends the loop,
    // so absent fields keep their null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isExternalMobileLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _mobileLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // isExternalMobileLink is required: if the JSON lacked it, the !! throws, while mobileLink and
    // title may stay null.
    return ZalbeBexFenvoTia.Link(
      mobileLink = _mobileLink,
      title = _title,
      isExternalMobileLink = _isExternalMobileLink!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: ZalbeBexFenvoTia.Link) {
    writer.name("isExternalMobileLink")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isExternalMobileLink)
    writer.name("mobileLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileLink)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  val RESPONSE_NAMES: List<String> = listOf("isExternalMobileLink", "mobileLink", "title")
}
