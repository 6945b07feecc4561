/*
 * Turns one consent item's JSON into a GetConsentContentQuery.Item and back. fromJson fills four
 * nullable locals by key index, then requires all of them. toJson writes the same four keys in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.GetConsentContentQuery

/**
 * One consent of the member (`ItemsAdapter2`): its code, version, whether it is granted and when;
 * all four are required.
 */
object AgreementAdapter : Adapter<GetConsentContentQuery.Item> {
  /**
   * Positions 0 to 3 are the branch numbers in fromJson, so reordering this list means reordering
   * the branches too.
   */
  val RESPONSE_NAMES = listOf("code", "version", "granted", "timestamp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetConsentContentQuery.Item {
    var _code: String? = null
    var _version: Int? = null
    var _granted: Boolean? = null
    // The timestamp stays the string the server sent; it is not parsed into a date here.
    var _timestamp: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _version = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _granted = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _timestamp = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any of the four keys missing makes its !! throw, so a partial consent is never built; a
    // repeated key keeps its last value.
    return GetConsentContentQuery.Item(
      code = _code!!,
      version = _version!!,
      granted = _granted!!,
      timestamp = _timestamp!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetConsentContentQuery.Item
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("version")
    IntAdapter.toJson(writer, customScalarAdapters, value.version)
    writer.name("granted")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.granted)
    writer.name("timestamp")
    StringAdapter.toJson(writer, customScalarAdapters, value.timestamp)
  }
}
