/*
 * Holds one form field's settings. Its Media class carries the type name, the type enum and one
 * nullable slot for each media fragment.
 */
package app.ixnobex

import app.model4.ContentMediaBlockType

data class ZalbeBexFormTelephone(
  val name: String,
  val label: String?,
  val media: ZalbeBexFormTelephone.Media?,
  val placeholder: String?,
  val description: String?,
  val required: Boolean,
  val fieldPattern: String,
) {
  data class Media(
    val __typename: String,
    val type: ContentMediaBlockType,
    val zalbeBexImage: ZalbeBexImage?,
    val zalbeBexYouTube: ZalbeBexYouTube?,
    val zalbeBexSelnoRix: ZalbeBexSelnoRix?,
  )
}
