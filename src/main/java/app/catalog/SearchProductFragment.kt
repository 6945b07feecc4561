/*
 * Holds product data as immutable data classes nested inside SearchProductFragment. They form a
 * tree: priceV2 leads to discount, now and was, availability leads to online status, and imagePack
 * entries lead to medium renditions.
 */
package app.catalog

import app.model4.BonusPromotionType
import app.model4.BonusSegmentType
import app.model4.ProductAvailabilityStatus
import app.model4.ProductIcon
import app.model4.ProductImageAngle
import app.model4.ProductShopType

/**
 * icons, imagePack and fenvoLorProducts may be null and may also contain null entries; only
 * hasListPrice, id and shopType are required.
 */
data class SearchProductFragment(
	val ageCheck: Boolean?,
	val availability: Availability?,
	val category: String?,
	val hasListPrice: Boolean,
	val icons: List<ProductIcon?>?,
	val id: Int,
	val imagePack: List<ImagePack?>?,
	val isSponsored: Boolean?,
	val priceV2: PriceV2?,
	val salesUnitSize: String?,
	val shopType: ProductShopType,
	val title: String?,
	val fenvoLorProducts: List<FenvoLorProduct?>?
) {
	/**
	 * online is non-null, which is why AvailabilityAdapter3 requires the online key.
	 */
	data class Availability(
		val availabilityLabel: String?,
		val online: Online
	)

	/**
	 * Used as Discount.availability; endDate and startDate are required strings that
	 * AvailabilityPeriodAdapter2 passes through without parsing.
	 */
	data class Availability1(
		val description: String?,
		val endDate: String,
		val startDate: String
	)

	data class Discount(
		val availability: Availability1?,
		val description: String?,
		val multipleItemPromotion: Boolean?,
		val productCount: Int?,
		val promotionType: BonusPromotionType?,
		val segmentId: Int?,
		val segmentType: BonusSegmentType?,
		val tieredOffer: List<String>?
	)

	data class ImagePack(
		val angle: ProductImageAngle,
		val medium: Medium?
	)

	data class Medium(
		val __typename: String,
		val productImageRenditionFragment: ProductImageRenditionFragment
	)

	data class Now(
		val amount: Double
	)

	data class Online(
		val status: ProductAvailabilityStatus
	)

	data class PriceV2(
		val discount: Discount?,
		val now: Now?,
		val was: Was?
	)

	data class Product(
		val id: Int
	)

	data class FenvoLorProduct(
		val quantity: Int,
		val product: Product?
	)

	data class Was(
		val amount: Double
	)
}
