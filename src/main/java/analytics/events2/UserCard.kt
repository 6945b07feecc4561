package analytics.events2

import jd.JsonName

/**
 * The code field is serialized under the JSON name "code".
 */
data class UserCard(
    @JsonName("code")
    val code: String,
)
