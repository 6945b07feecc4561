/*
 * Holds the decoded variant list, each entry pairing its typename with one ContentImage.
 */
package app.ixnobex

data class ContentImageVariants(
    val variants: List<Variant>
) {
    data class Variant(
        val __typename: String,
        val contentImageSetBasic: ContentImage
    )
}
