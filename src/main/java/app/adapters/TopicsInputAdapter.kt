/*
 * Writes a CommunicationConsentInput as two required fields: the channel enum as its rawValue
 * string, then topics as a string array; reading always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CommunicationConsentInput

object TopicsInputAdapter : Adapter<CommunicationConsentInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CommunicationConsentInput {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunicationConsentInput
  ) {
    writer.name("channel");
    // The enum is written directly from rawValue rather than through an enum adapter.
    writer.value(value.channel.rawValue)

    writer.name("topics");
    // An empty topics list still writes "topics":[], since list() emits the array brackets
    // whatever the size.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.topics)

  }
}
