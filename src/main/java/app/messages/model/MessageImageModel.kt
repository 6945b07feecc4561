/*
 * Image reference whose height, width and url may each be null.
 */
package app.messages.model

data class MessageImageModel(
    val height: Int?,
    val width: Int?,
    val url: String?,
)
