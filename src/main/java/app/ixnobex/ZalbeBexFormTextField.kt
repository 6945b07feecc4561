/*
 * Holds one form text field's settings, including an optional media block with three nullable
 * variant fields.
 */
package app.ixnobex

import app.model4.ContentMediaBlockType

data class ZalbeBexFormTextField(
    val name: String,
    val label: String?,
    val media: Media?,
    val placeholder: String?,
    val description: String?,
    val required: Boolean,
    val maxLength: Int,
    val pattern: String?
) {
    /**
     * __typename and type are always present, and each of the three variant fields may be null.
     */
    data class Media(
        val __typename: String,
        val type: ContentMediaBlockType,
        val zalbeBexImage: ZalbeBexImage?,
        val zalbeBexYouTube: ZalbeBexYouTube?,
        val zalbeBexSelnoRix: ZalbeBexSelnoRix?
    )
}
