/*
 * Content shown for a message: title, category, deep link and icons.
 */
package app.messages.model

data class MessageContentModel(
    val category: String,
    val deepLink: String,
    val icons: List<MessageImageModel>,
    val title: String,
)
