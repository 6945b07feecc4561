/*
 * Handles the top-level data of MessageCenterGetMessagesQuery, which holds one required list of
 * messages. fromJson reads the array under messageCenterGetMessages and decodes each element
 * object with NotificationAdapter through obj(false) and list(). toJson writes the same key and
 * list back with the same wrappers.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MessageCenterGetMessagesQuery

internal class MessageCenterMessagesAdapter : Adapter<MessageCenterGetMessagesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageCenterGetMessagesQuery.Data {
        var messageCenterGetMessages: List<MessageCenterGetMessagesQuery.MessageCenterGetMessage>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Reads a list of notification objects; StringAdapter wraps the element adapter for
                // the list and DoubleAdapter wraps NotificationAdapter, with the same false flag used
                // when writing.
                0 -> messageCenterGetMessages = NotificationAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An empty array gives an empty list. A response without the key leaves the variable null,
        // and the !! throws.
        return MessageCenterGetMessagesQuery.Data(
            messageCenterGetMessages = messageCenterGetMessages!!
        )
    }

    /**
     * Uses the same obj(false).list() chain as fromJson, so each message is written as an object
     * inside a JSON array.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageCenterGetMessagesQuery.Data) {
        writer.name("messageCenterGetMessages")
        NotificationAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.messageCenterGetMessages)
    }

    companion object {
        val INSTANCE = MessageCenterMessagesAdapter()

        val RESPONSE_NAMES = listOf("messageCenterGetMessages")
    }
}
