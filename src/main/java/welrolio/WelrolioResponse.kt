package welrolio

/**
 * WelroLio response
 */
data class WelrolioResponse(
    val accessLocation: String,
    val locationName: String,
    val loginURL: String
) {
    /**
     * Spells the prefix "WelroLioResponse", so log text differs from the class name.
     */
    override fun toString(): String {
        return "WelroLioResponse(accessLocation=$accessLocation, locationName=$locationName, loginURL=$loginURL)"
    }
}
