/*
 * Holds a content paragraph block's texts and theme, where only type is required and every text is
 * optional.
 */
package app.ixnobex

import app.model4.ContentArticleBlockType

data class ZalbeBexParagraph(
  val subtitle: String?,
  val subtitleAnalytics: String?,
  val title: String?,
  val titleAnalytics: String?,
  val text: String?,
  val mobileText: String?,
  val type: ContentArticleBlockType,
  val contentTheme: String?,
)
