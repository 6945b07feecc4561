/*
 * Returns the JSON "message" value only when the object is non-null, has that key and the value is
 * not blank. For example, {"message":"  "} gives null.
 */
package app.error

import org.json.JSONObject

object MessageParser {
    fun extractMessage(json: JSONObject?): String? {
        if (json?.has("message") == true) {
            val string = json.getString("message")
            if (string.isNullOrBlank().not()) {
                return string
            }
        }
        return null
    }
}
