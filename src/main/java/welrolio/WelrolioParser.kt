/*
 * Pulls three tag values out of a response that mentions WISPAccessGatewayParam and returns them
 * as a WelrolioResponse. It returns null when the marker or any value is missing.
 */
package welrolio

import logging.Logger

object WelrolioParser {
    /**
     * The lazy match with DOT_MATCHES_ALL takes the first tag's content even across lines, and \s*
     * keeps surrounding whitespace out of the group.
     */
    val accessLocationRegex = "<AccessLocation>\\s*(.*?)\\s*</AccessLocation>".toRegex(RegexOption.DOT_MATCHES_ALL)
    val locationNameRegex = "<LocationName>\\s*(.*?)\\s*</LocationName>".toRegex(RegexOption.DOT_MATCHES_ALL)
    val loginUrlRegex = "<LoginURL>\\s*(.*?)\\s*</LoginURL>".toRegex(RegexOption.DOT_MATCHES_ALL)

    fun extractGroup(response: String, regex: Regex): String? {
        // Null when the tag is absent; group 1 is the content between the tags.
        return regex.find(response)?.groups?.get(1)?.value?.trim()
    }

    fun parse(response: String): WelrolioResponse? {

        if (!response.contains("WISPAccessGatewayParam")) return null

        val accessLocation = extractGroup(response, accessLocationRegex)
        val locationName = extractGroup(response, locationNameRegex)
        val loginUrl = extractGroup(response, loginUrlRegex)

        if (!accessLocation.isNullOrEmpty()
            && !locationName.isNullOrBlank()
            && !loginUrl.isNullOrBlank()
        ) {
            Logger.debug("AccessLocation: $accessLocation, LocationName: $locationName, LoginURL: $loginUrl")
            return WelrolioResponse(accessLocation, locationName, loginUrl)
        } else {
            Logger.error("Failed to parse WelroLio response")
            return null
        }
    }
}
