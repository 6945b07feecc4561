/*
 * Holds the values ZalbeBexFormTextAreaAdapter reads: a name, an optional label, media,
 * placeholder and description, and a required flag and a maxLength.
 */
package app.ixnobex

import app.model4.ContentMediaBlockType

data class ZalbeBexFormTextArea(
  val name: String,
  val label: String?,
  val media: Media?,
  val placeholder: String?,
  val description: String?,
  val required: Boolean,
  val maxLength: kotlin.Int
) {
  data class Media(
    val __typename: String,
    /**
     * The type of this media.
     */
    val type: ContentMediaBlockType,
    val zalbeBexImage: ZalbeBexImage?,
    val zalbeBexYouTube: ZalbeBexYouTube?,
    val zalbeBexSelnoRix: ZalbeBexSelnoRix?
  ) 
}
