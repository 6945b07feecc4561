/*
 * Holds a theme name, three optional colour strings and an optional list of typed background image
 * sets.
 */
package app.ixnobex

data class ContentThemeConfigurationFragment(
    val theme: String,
    val primaryColor: String?,
    val secondaryColor: String?,
    val textColor: String?,
    val backgroundImage: List<BackgroundImage>?
) {
    data class BackgroundImage(
        val __typename: String,
        val contentMobileImageSetBasic: ContentMobileImageSetBasic
    )
}
