/*
 * Decodes the outcome of PushNotificationsTokenUpdateMutation: a required status enum and an
 * optional error message. The status arrives as a plain string and is converted with
 * MutationResultStatus.safeValueOf. On output it is written back as the enum's rawValue, so both
 * directions use the same text.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PushNotificationsTokenUpdateMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

object StatusAdapter :
    Adapter<PushNotificationsTokenUpdateMutation.PushNotificationsTokenUpdate> {
  val RESPONSE_NAMES = listOf(
    "status",
    "errorMessage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushNotificationsTokenUpdateMutation.PushNotificationsTokenUpdate {
    var status: MutationResultStatus? = null
    var errorMessage: String? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // nextString()!! throws on a JSON null, so a null status fails before conversion.
        0 -> status = MutationResultStatus.safeValueOf(reader.nextString()!!)
        1 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // errorMessage may be absent or null, but a status that never appeared makes status!! throw.
    return PushNotificationsTokenUpdateMutation.PushNotificationsTokenUpdate(
      status = status!!,
      errorMessage = errorMessage
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PushNotificationsTokenUpdateMutation.PushNotificationsTokenUpdate
  ) {
    writer.name("status")
    // Writes the raw string value instead of going through an adapter, matching how fromJson reads
    // it.
    writer.value(value.status.rawValue)
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
