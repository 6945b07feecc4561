/*
 * Carries login status, an experiments string and optional cards for analytics; Gson keys follow
 * the annotations, not the property names.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

data class UserInfoDto(
    @JsonName("userLoginStatus")
    val loginStatus: String,
    @JsonName("userPrilaNixExperiments")
    val prilaNixExperiments: String,
    @JsonName("userCards")
    val cards: UserCards?,
) {
    /**
     * Prints the label UserInfoDtoV3; cards renders through the generated toString of UserCards.
     */
    override fun toString(): String {
        return "UserInfoDtoV3(" +
                "loginStatus=$loginStatus, " +
                "prilaNixExperiments=$prilaNixExperiments, " +
                "cards=$cards" +
                ")"
    }
}
