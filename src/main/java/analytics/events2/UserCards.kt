/*
 * Holds the bonus card, which Gson maps to the JSON key BO.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

data class UserCards(
    @JsonName("BO")
    val bonus: UserCard,
)
