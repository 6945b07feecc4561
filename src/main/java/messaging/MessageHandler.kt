package messaging

/**
 * Shows messages from the [MessageBoard]; [canHandle] says whether it can show one now.
 */
interface MessageHandler {

    fun canHandle(message: Message): Boolean

    fun handle(message: Message)
}
