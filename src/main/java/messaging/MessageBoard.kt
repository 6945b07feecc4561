package messaging

/**
 * Holds messages until a registered handler can show them. A posted message goes to the first
 * handler that can handle it now; otherwise it waits, and each registration offers the waiting
 * messages again, in the order they were posted.
 */
class MessageBoard {

    val handlers: MutableList<MessageHandler> = mutableListOf()

    private val pending: MutableList<Message> = mutableListOf()

    fun post(message: Message) {
        val handler = handlers.firstOrNull { it.canHandle(message) }
        if (handler != null) {
            handler.handle(message)
        } else {
            pending.add(message)
        }
    }

    fun register(handler: MessageHandler) {
        if (handler !in handlers) handlers.add(handler)
        // A handler may post a message back while handling it, so the waiting ones are taken
        // out before they are offered again.
        val waiting = pending.filter(handler::canHandle)
        pending.removeAll(waiting)
        waiting.forEach(handler::handle)
    }

    fun unregister(handler: MessageHandler) {
        handlers.remove(handler)
    }
}
