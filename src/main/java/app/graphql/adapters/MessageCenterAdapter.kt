/*
 * Reads and writes the top-level data of the unread messages info query; its one required field is
 * an object parsed by UnreadCountsAdapter.
 */
package app.graphql.adapters

import app.graphql3.MessageCenterGetUnreadMessagesInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MessageCenterAdapter : Adapter<MessageCenterGetUnreadMessagesInfoQuery.Data> {
  private val RESPONSE_NAMES = listOf("messageCenterGetUnreadMessagesInfo")
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): MessageCenterGetUnreadMessagesInfoQuery.Data {
    var messageCenter: MessageCenterGetUnreadMessagesInfoQuery.MessageCenterGetUnreadMessagesInfo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object goes through the obj wrapper, so UnreadCountsAdapter handles only the
        // object's contents and not its braces.
        0 -> messageCenter = UnreadCountsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The data is built positionally from the parsed object; a missing
    // "messageCenterGetUnreadMessagesInfo" key throws NullPointerException at the !!.
    return MessageCenterGetUnreadMessagesInfoQuery.Data(
        messageCenter!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MessageCenterGetUnreadMessagesInfoQuery.Data
  ) {
    // The written key matches RESPONSE_NAMES, so output from toJson parses back through fromJson.
    writer.name("messageCenterGetUnreadMessagesInfo")
    UnreadCountsAdapter.obj(false).toJson(writer, customScalarAdapters, value.messageCenterGetUnreadMessagesInfo)
  }
}
