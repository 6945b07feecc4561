/*
 * Maps a JSON object with the string fields authorizationId and data to a DeviceChallenge and
 * back, as an Apollo Adapter whose fromJson and toJson just forward to read and write. Reading
 * matches field names against RESPONSE_NAMES, and writing emits the same two names in the same
 * order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter

// region fragment-adapter
internal object AuthorizationDataAdapter2 : com.apollographql.apollo3.api.Adapter<DeviceChallenge> {
  fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): DeviceChallenge {
    var authorizationId: String? = null
    var data: String? = null

    // selectName gives the index of the next field in RESPONSE_NAMES, and any other result ends
    // the loop. A repeated field overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> authorizationId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> data = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required. If either never arrived, !! throws NullPointerException.
    return DeviceChallenge(
      authorizationId = authorizationId!!,
      data = data!!,
    )
  }

  fun write(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    `value`: DeviceChallenge,
  ) {
    writer.name("authorizationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.authorizationId)
    writer.name("data")
    StringAdapter.toJson(writer, customScalarAdapters, value.data)
  }

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): DeviceChallenge =
      read(reader, customScalarAdapters)

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: DeviceChallenge) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * Positions must match the when branches in read: index 0 is authorizationId and 1 is data.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "authorizationId",
      "data",
  )
}
// endregion
