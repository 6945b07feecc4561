/*
 * Reads and writes the Data of PushNotificationsTokenUpdateMutation. Its one required field,
 * "pushNotificationsTokenUpdate", is parsed by StatusAdapter inside obj(false).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import app.graphql3.PushNotificationsTokenUpdateMutation

object PushTokenUpdateAdapter : com.apollographql.apollo3.api.Adapter<PushNotificationsTokenUpdateMutation.Data> {
  val RESPONSE_NAMES = listOf("pushNotificationsTokenUpdate")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PushNotificationsTokenUpdateMutation.Data {
    var pushNotificationsTokenUpdate: PushNotificationsTokenUpdateMutation.PushNotificationsTokenUpdate? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() here, unlike the optional fields in the other adapters. The value
        // is therefore expected to be a JSON object whose fields StatusAdapter reads.
        0 -> pushNotificationsTokenUpdate = StatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the response lacks the field, the !! throws a NullPointerException instead of returning
    // partial data.
    return PushNotificationsTokenUpdateMutation.Data(
      pushNotificationsTokenUpdate = pushNotificationsTokenUpdate!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PushNotificationsTokenUpdateMutation.Data) {
    writer.name("pushNotificationsTokenUpdate")
    StatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.pushNotificationsTokenUpdate)
  }
}
