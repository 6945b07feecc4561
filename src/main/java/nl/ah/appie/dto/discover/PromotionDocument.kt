/*
 * Carries a document's type, id, title texts and its Promotions, all required.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class PromotionDocument(
  val type: String,
  val id: String,
  val fieldType: String,
  val title: String,
  val subTitle: String,
  val promotions: Promotions
)
