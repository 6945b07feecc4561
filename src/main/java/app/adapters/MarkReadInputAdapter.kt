/*
 * Writes a MessageCenterMarkingMessageReadInput as messageId (string) and isRead (boolean), both
 * required, inside an object the caller has opened. fromJson always throws, because the adapter
 * supports writing only.
 */
package app.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.MessageCenterMarkingMessageReadInput

object MarkReadInputAdapter : Adapter<MessageCenterMarkingMessageReadInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MessageCenterMarkingMessageReadInput {
      throw Exception("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MessageCenterMarkingMessageReadInput
    ) {
      writer.name("messageId")
      StringAdapter.toJson(writer, customScalarAdapters, value.messageId)
      writer.name("isRead")
      // isRead is written as given, so false is sent explicitly as "isRead": false rather than
      // dropped.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isRead)
    }
}
