/*
 * A single-method supplier of component, color and typography metadata lists.
 */
package weltatec.browser.metadata

internal fun interface ElementsMetadataProvider {
    fun getElementsMetadata(): WeltatecElementsMetadata
}
