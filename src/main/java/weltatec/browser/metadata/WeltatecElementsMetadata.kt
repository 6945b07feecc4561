/*
 * Bundles the component, color and typography lists; each defaults to an empty list.
 */
package weltatec.browser.metadata

internal data class WeltatecElementsMetadata(
    val componentList: List<WeltatecBrowserComponent> = listOf(),
    val colorList: List<WeltatecBrowserColor> = listOf(),
    val typographyList: List<WeltatecBrowserTypography> = listOf(),
)
