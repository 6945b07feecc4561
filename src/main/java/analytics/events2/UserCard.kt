/*
 * Wraps a single card code, serialized by Gson under the key code.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

data class UserCard(
    @JsonName("code")
    val code: String,
)
