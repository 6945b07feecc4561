/*
 * Formats a MessageInfo as the data class's generated toString text.
 */
package app.analytics.event

class MessageInfoFormatter : (MessageInfo) -> String {

    override fun invoke(it: MessageInfo): String {
        return it.toString()
    }

}
