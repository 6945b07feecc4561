package push.message

import org.json.JSONObject

/**
 * One received push message as the notification builders read it: its type, the url a tap opens,
 * the body and optional text shown, the raw content and the data payload.
 */
data class PushMessage(
    val type: String,
    val url: String,
    val body: String,
    val text: String? = null,
    val content: String? = null,
    val data: JSONObject? = null,
)
