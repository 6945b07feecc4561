/*
 * Reads and writes the top-level data of DeviceNotificationSettingsUpdateMutation, whose only
 * field is the nested communicationConsentDeviceNotificationSettingsUpdate object. The nested
 * object is handed to ErrorStatusAdapter2 wrapped by obj(false), which opens and closes the JSON
 * object around it without buffering.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql3.DeviceNotificationSettingsUpdateMutation.CommunicationConsentDeviceNotificationSettingsUpdate
import app.graphql3.DeviceNotificationSettingsUpdateMutation.DeviceNotificationSettingsUpdateData

object CommunicationConsentUpdateAdapter : Adapter<DeviceNotificationSettingsUpdateData> {
  val responseNames = listOf("communicationConsentDeviceNotificationSettingsUpdate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceNotificationSettingsUpdateData {
    var communicationConsentDeviceNotificationSettingsUpdate: CommunicationConsentDeviceNotificationSettingsUpdate? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(false) enters the nested JSON object, lets ErrorStatusAdapter2 read its fields and
        // then leaves it, so the outer loop resumes at the next name.
        0 -> communicationConsentDeviceNotificationSettingsUpdate = ErrorStatusAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the response field is absent, the !! throws, so a payload without it cannot produce the
    // data object.
    return DeviceNotificationSettingsUpdateData(
      communicationConsentDeviceNotificationSettingsUpdate = communicationConsentDeviceNotificationSettingsUpdate!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceNotificationSettingsUpdateData) {
    writer.name("communicationConsentDeviceNotificationSettingsUpdate")
    ErrorStatusAdapter2.obj(false).toJson(writer, customScalarAdapters, value.communicationConsentDeviceNotificationSettingsUpdate)
  }
}
