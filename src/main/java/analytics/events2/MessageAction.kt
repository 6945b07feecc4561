/*
 * Gives the action strings for viewing a message list or selecting one message.
 */
package analytics.events2

enum class MessageAction(val action: String) {

    VIEW_MESSAGE_LIST("viewMessageList"),

    SELECT_MESSAGE("selectMessage")
}
