/*
 * Converts the result of the cookie consent update mutation, an optional error message and a
 * required status, between JSON and its result type. The status is matched by raw string against
 * MutationResultStatus, and strings the enum does not list become UNKNOWN__. toJson writes the
 * message and the status's raw string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.CookieConsentUpdateMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

class StatusAdapter3 : Adapter<CookieConsentUpdateMutation.CommunicationConsentCookieConsentUpdate> {
  override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CookieConsentUpdateMutation.CommunicationConsentCookieConsentUpdate {

    var errorMessage: String? = null
    // status stays null until the "status" name is read.
    var status: MutationResultStatus? = null

    while (true) {
      val _response = reader.selectName(RESPONSE_NAMES)
      when (_response) {
        0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The match is a linear search over values() on every read. Any status string absent from
        // the enum still decodes, as UNKNOWN__, instead of failing.
        1 -> {
          // nextString()!! rejects a JSON null status with a NullPointerException instead of
          // mapping it to UNKNOWN__.
          val rawValue = reader.nextString()!!
          // Unrecognised raw values map to UNKNOWN__
          status = MutationResultStatus.values().firstOrNull { it.rawValue == rawValue }
              ?: MutationResultStatus.UNKNOWN__
        }
        else -> break
      }
    }

    // UNKNOWN__ covers only unrecognised strings. A response with no "status" name at all still
    // throws NullPointerException at status!!.
    return CookieConsentUpdateMutation.CommunicationConsentCookieConsentUpdate(
      errorMessage = errorMessage,
      status = status!!
    )
  }

  override fun toJson(
    `writer`: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CookieConsentUpdateMutation.CommunicationConsentCookieConsentUpdate
  ) {
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)

    writer.name("status")
    // Writing rawValue means a recognised status goes out as the same string it was read from.
    writer.value(value.status.rawValue)
  }

  companion object {
    /**
     * errorMessage is index 0 and status is index 1, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf(
        "errorMessage",
        "status"
    )
    val instance =  StatusAdapter3()
  }
}
