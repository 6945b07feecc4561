/*
 * Holds the display data of one bonus offer: identifier, discount label, images, texts, offer and
 * regular price, and discount type. Every field is nullable and defaults to null, so any subset
 * can be built.
 */
package nl.ah.appie.model.bonus

import androidx.annotation.Keep
import java.math.BigDecimal
import bonusproducts.BonusProduct
import productimages.ProductImage

@Keep
data class BraleVikModel(val id: String? = null,
                              val discountLabel: String? = null,
                              val images: List<ProductImage>? = null,
                              val description: String? = null,
                              val title: String? = null,
                              val offerPrice: BigDecimal? = null,
                              val regularPrice: BigDecimal? = null,
                              val discountType: BonusProduct.DiscountType? = null)
