/*
 * Product details arguments where every constructor value is required and non-null, with
 * BonusBoxPreviewProductDetailsArgsSerializer handling serialization.
 */
package nl.ah.appie.framework.navigation.args

import kotlinx.serialization.Serializable
import serializers.BonusBoxPreviewProductDetailsArgsSerializer

@Serializable(with = BonusBoxPreviewProductDetailsArgsSerializer::class)
data class QuateVelPreviewProductDetailsArgs(
    val productId: Long,
    val alvoVanId: Long,
    val scanProduct: Boolean,
    val propertyId: String,
    val entitlementSummaryId: String,
) : ProductDetailsArgsContract {
    /**
     * These are declared in the body, not the constructor, so data-class equals, hashCode and copy
     * ignore them.
     */
    override val origination: ProductOrigination = ProductOrigination.BONUS_BOX
    override val preferredPrice: ProductPrice? = null
}
