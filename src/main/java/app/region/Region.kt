/*
 * Lists the two supported regions; code is what preferences store and match on, and languageCode
 * feeds the user locale attribute.
 */
package app.region

enum class Region(
    val code: String,
    val applicationCode: String,
    val languageCode: String,
    val websiteBaseUrl: String,
) {
    NETHERLANDS(code = "NL", applicationCode = "YOUR_APPLICATION_CODE_NL", languageCode = "nl-NL", websiteBaseUrl = "shop-nl.example"),
    BELGIUM(code = "BE", applicationCode = "YOUR_APPLICATION_CODE_BE", languageCode = "nl-BE", websiteBaseUrl = "shop-be.example"),
}
