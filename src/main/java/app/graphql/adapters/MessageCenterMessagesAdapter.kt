package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.MessageCenterGetMessagesQuery

internal class MessageCenterMessagesAdapter : Adapter3<MessageCenterGetMessagesQuery.MessageCenterGetMessagesData> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MessageCenterGetMessagesQuery.MessageCenterGetMessagesData {
        var messageCenterGetMessages: List<MessageCenterGetMessagesQuery.MessageCenterGetMessage>? = null

        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Reads a list of notification objects; Adapters.a wraps the element adapter for
                // the list and Adapters.c wraps NotificationAdapter, with the same false flag used
                // when writing.
                0 -> messageCenterGetMessages = Adapters.a(Adapters.c(NotificationAdapter.INSTANCE, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing messageCenterGetMessages makes the !! throw; an empty JSON array gives an
        // empty list and no error.
        return MessageCenterGetMessagesQuery.MessageCenterGetMessagesData(
            messageCenterGetMessages = messageCenterGetMessages!!
        )
    }

    /**
     * Uses the same adapter chain as a so a written value reads back unchanged.
     */
    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageCenterGetMessagesQuery.MessageCenterGetMessagesData) {
        writer.J1("messageCenterGetMessages")
        Adapters.a(Adapters.c(NotificationAdapter.INSTANCE, false)).b(writer, customScalarAdapters, value.messageCenterGetMessages)
    }

    companion object {
        val INSTANCE = MessageCenterMessagesAdapter()

        val RESPONSE_NAMES = listOf("messageCenterGetMessages")
    }
}
