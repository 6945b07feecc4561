/*
 * Models a content block that holds an article block type and up to two buttons, each tagged with
 * its GraphQL __typename.
 */
package app.ixnobex

import app.model4.ContentArticleBlockType

data class ZalbeBexButtonSet(
  val type: ContentArticleBlockType,

    val primaryButton: PrimaryButton?,

    val secondaryButton: SecondaryButton?
) {
  data class PrimaryButton(
      val __typename: String,
      val zalbeBexButton: ZalbeBexButton
  )

  data class SecondaryButton(
      val __typename: String,
      val zalbeBexButton: ZalbeBexButton
  )
}
