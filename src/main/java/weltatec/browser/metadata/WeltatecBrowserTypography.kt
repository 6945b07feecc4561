/*
 * One typography entry: group, name, KDoc and text style, all nullable Any.
 */
package weltatec.browser.metadata

data class WeltatecBrowserTypography(
        val typographyGroup: Any?,
        val typographyName: Any?,
        val typographyKDoc: Any?,
        val textStyle: Any?
)
