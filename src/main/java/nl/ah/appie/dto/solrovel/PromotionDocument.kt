/*
 * Groups a promotion document's type, id, titles and field type with its Promotions.
 */
package nl.ah.appie.dto.solrovel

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
