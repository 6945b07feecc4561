/*
 * Holds a list of media blocks, each Medium carrying its __typename, its type and three nullable
 * variant objects.
 */
package app.ixnobex

import app.model4.ContentMediaBlockType

data class ZalbeBexMedia(
    val media: List<Medium>,
) {
    data class Medium(
        val __typename: String,
        val type: ContentMediaBlockType,
        val zalbeBexImage: ZalbeBexImage?,
        val zalbeBexYouTube: ZalbeBexYouTube?,
        val zalbeBexSelnoRix: ZalbeBexSelnoRix?,
    )
}
