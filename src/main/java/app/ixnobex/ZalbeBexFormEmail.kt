/*
 * Holds the data read by ZalbeBexFormEmailAdapter: a required name, required flag and
 * fieldPattern; an optional label, placeholder and description; and an optional Media.
 */
package app.ixnobex

import app.model4.ContentMediaBlockType

data class ZalbeBexFormEmail(
    val name: String,
    val label: String?,
    val media: Media?,
    val placeholder: String?,
    val description: String?,
    val required: Boolean,
    val fieldPattern: String
) {
    data class Media(
        val __typename: String,
        val type: ContentMediaBlockType,
        val zalbeBexImage: ZalbeBexImage?,
        val zalbeBexYouTube: ZalbeBexYouTube?,
        val zalbeBexSelnoRix: ZalbeBexSelnoRix?,
    )
}
