/*
 * Holds one bonus product as an immutable tree of data classes, with availability, price, image
 * and property objects nested under the top-level record. Nothing here computes or validates
 * anything, and equality, hashing and copy come from the data class members.
 */
package app.ixnobex

import app.model4.BonusPromotionType
import app.model4.BonusSegmentType
import app.model4.BonusTheme
import app.model4.ProductAvailabilityStatus
import app.model4.ProductIcon
import app.model4.ProductImageAngle
import app.model4.ProductShopType

/**
 * Only id, hasListPrice, isSample and shopType are required. Every other field is nullable, so
 * readers must handle absent values, and a null list is distinct from an empty one.
 */
data class BonusProductFragment(
    val id: Int,
    val date:  String?,
    val additionalInformation: String?,
    val ageCheck: Boolean?,
    val brand: String?,
    val category: String?,
    val hasListPrice: Boolean,
    val highlight: String?,
    val highlights: List<String>?,
    val hqId: Int?,
    val icons: List<ProductIcon>?,
    val interactionLabel: String?,
    val isSample: Boolean,
    val maxUnits: Int?,
    val minBestBeforeDays: Int?,
    val salesUnitSize: String?,
    val shopType: ProductShopType,
    val summary: String?,
    val title:  String?,
    val webPath: String?,
    val isSponsored: Boolean?,
    val availability: Availability?,
    val imagePack: List<ImagePack>?,
    val priceV2: PriceV2?,
    val properties: List<Property>?,
    val fenvoLorProducts: List<FenvoLorProduct>?
) {
    /**
     * Online and Offline are always present, each with its own status, while productId and the
     * label may be null.
     */
    data class Availability(
        val productId: Int?,
        val isOrderable: Boolean,
        val isVisible: Boolean,
        val online: Online,
        val offline: Offline,
        val availabilityLabel: String?
    )

    /**
     * Dates stay as plain strings, and nothing parses them or checks that startDate precedes
     * endDate.
     */
    data class AvailabilityPeriod(
        val startDate: String,
        val endDate: String,
        val description: String?
    ) {
        // String form uses the schema's name for this type.
        override fun toString(): String =
            "Availability1(startDate=$startDate, endDate=$endDate, description=$description)"
    }

    /**
     * Every field is nullable, so a Discount may carry no data at all.
     */
    data class Discount(
        val segmentId: Int?,
        val description: String?,
        val type: String?,
        val promotionType: BonusPromotionType?,
        val segmentType: BonusSegmentType?,
        val subtitle: String?,
        val theme: BonusTheme?,
        val tieredOffer: List<String>?,
        val availability: AvailabilityPeriod?,
        val wasPriceVisible: Boolean?,
        val productCount: Int?,
        val multipleItemPromotion: Boolean?,
        val smartLabel: String?
    )

    /**
     * Any size may be missing, but angle is required.
     */
    data class ImagePack(
        val small: Small?,
        val medium: Medium?,
        val large: Large?,
        val angle: ProductImageAngle
    )

    /**
     * Large, Medium and Small share one shape yet are separate types, so instances of two
     * different ones are never equal even with identical contents.
     */
    data class Large(
        val __typename: String,
        val productImage: ProductImage
    )

    data class Medium(
        val __typename: String,
        val productImage: ProductImage
    )

    data class Now(
        val __typename: String,
        val moneyFragment: MoneyFragment
    )

    data class Offline(
        val status: ProductAvailabilityStatus,
        val availableFrom: String?
    )

    data class Online(
        val status: ProductAvailabilityStatus,
        val availableFrom: String?
    )

    data class PriceV2(
        val now: Now?,
        val was: Was?,
        val unitInfo: UnitInfo?,
        val discount: Discount?
    )

    /**
     * One code holds several values, and nothing here stops a code repeating across the list.
     */
    data class Property(
        val code: String,
        val values: List<String>
    )

    data class Small(
        val __typename: String,
        val productImage: ProductImage
    )

    data class UnitInfo(
        val description: String?
    )

    data class FenvoLorProduct(
        val quantity: Int
    )

    /**
     * Same shape as Now. A missing old price is a null Was on PriceV2, not a zero amount.
     */
    data class Was(
        val __typename: String,
        val moneyFragment: MoneyFragment
    )
}
