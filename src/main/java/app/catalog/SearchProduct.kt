/*
 * Holds one product search result as a tree of immutable value classes, which the adapters in this
 * package build from JSON and write back. SearchProduct is the root, with nested Availability and
 * Online, PriceV2, Discount2 and AvailabilityPeriod, ImagePack and Medium, and FenvoLorProduct.
 * Each class overrides equals, hashCode and toString by hand. A parent's equals calls its
 * children's equals, so comparison recurses through the whole tree, and each parent folds its
 * children's hash codes into its own. The root constructor gives its last four parameters a null
 * default, so they may be omitted at construction.
 */
package app.catalog

import app.model4.ProductCardAvailabilityStatus
import app.model4.ProductCardBonusPromotionType
import app.model4.ProductCardBonusSegmentType
import app.model4.ProductCardIcon
import app.model4.ProductCardImageAngle
import app.model4.ProductCardShopType

/**
 * Hand-written value class: equals and hashCode cover every constructor field, so two
 * search results match only when every field, nested objects included, matches. Nullable fields
 * keep an absent response value distinct from an empty list or false.
 */
class SearchProduct(

    val ageCheck: Boolean?,

    val availability: Availability?,

    val category: String?,

    val hasListPrice: Boolean,

    val icons: List<ProductCardIcon>?,

    val id: Int,

    val imagePack: List<ImagePack>?,

    val isSponsored: Boolean?,

    val priceV2: PriceV2?,

    val salesUnitSize: String?,

    val shopType: ProductCardShopType,

    val title: String?,

    val fenvoLorProducts: List<FenvoLorProduct?>?,

    val isAhOnly: Boolean? = null,

    val isBundlePromotion: Boolean? = null,

    val globalProductId: Int? = null,

    val isGlobalPromotion: Boolean? = null,
) {
    /**
     * Holds start and end dates as the raw strings from the response, with no parsing or ordering
     * check. Both are non-null, matching the !! checks in AvailabilityPeriodAdapter.
     */
    class AvailabilityPeriod(

        val description: String?,

        val endDate: String,

        val startDate: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AvailabilityPeriod) return false
            if (description != other.description) return false
            if (endDate != other.endDate) return false
            if (startDate != other.startDate) return false
            return true
        }

        /**
         * Kotlin's hashCode on a nullable receiver returns 0 for null, so a missing description
         * adds 0 without an explicit null branch. The dates are non-null and hashed directly.
         */
        override fun hashCode(): Int {
            var result = description.hashCode()
            result = 31 * result + (endDate.hashCode())
            result = 31 * result + (startDate.hashCode())
            return result
        }

        override fun toString(): String {
            return "Availability1(description=$description, endDate=$endDate, startDate=$startDate)"
        }
    }

    /**
     * Holds a label plus an online status. online is non-null, which is why AvailabilityAdapter2
     * throws when that key is absent.
     */
    class Availability(

        val availabilityLabel: String?,

        val online: Online,
    ) {
        /**
         * Both fields go through Kotlin's ==, which treats two null labels as equal and calls
         * Online.equals for the status.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Availability) return false
            if (availabilityLabel != other.availabilityLabel) return false
            if (online != other.online) return false
            return true
        }

        override fun hashCode(): Int {
            var result = availabilityLabel.hashCode()
            result = 31 * result + online.hashCode()
            return result
        }

        override fun toString(): String {
            return "Availability(availabilityLabel=$availabilityLabel, online=$online)"
        }
    }

    /**
     * Holds the discount attached to a price. Every field is nullable, so any subset of the keys
     * read by DiscountAdapter2 can be held, and that adapter builds it without checks.
     */
    class Discount2(

        val availability: AvailabilityPeriod?,

        val description: String?,

        val multipleItemPromotion: Boolean?,

        val productCount: Int?,

        val promotionType: ProductCardBonusPromotionType?,

        val segmentId: Int?,

        val segmentType: ProductCardBonusSegmentType?,

        val tieredOffer: List<String>?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Discount2) return false
            if (availability != other.availability) return false
            if (description != other.description) return false
            if (multipleItemPromotion != other.multipleItemPromotion) return false
            if (productCount != other.productCount) return false
            if (promotionType != other.promotionType) return false
            if (segmentId != other.segmentId) return false
            if (segmentType != other.segmentType) return false
            if (tieredOffer != other.tieredOffer) return false
            return true
        }

        /**
         * Each nullable field adds 0 when null. tieredOffer's hash follows List semantics, so the
         * same strings in a different order give a different hash, just as they differ under
         * equals.
         */
        override fun hashCode(): Int {
            var result = availability.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + multipleItemPromotion.hashCode()
            result = 31 * result + productCount.hashCode()
            result = 31 * result + promotionType.hashCode()
            result = 31 * result + segmentId.hashCode()
            result = 31 * result + segmentType.hashCode()
            result = 31 * result + tieredOffer.hashCode()
            return result
        }

        override fun toString(): String {
            return "Discount(availability=$availability, description=$description, multipleItemPromotion=$multipleItemPromotion, productCount=$productCount, promotionType=$promotionType, segmentId=$segmentId, segmentType=$segmentType, tieredOffer=$tieredOffer)"
        }
    }

    /**
     * An image at a given angle. angle is required and medium optional, matching
     * ImagePackAdapter2.
     */
    class ImagePack(

        val angle: ProductCardImageAngle,

        val medium: Medium?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImagePack) return false
            if (angle != other.angle) return false
            if (medium != other.medium) return false
            return true
        }

        /**
         * medium?.hashCode() ?: 0 gives the same result as calling hashCode on the nullable value
         * directly, the style used elsewhere in this file.
         */
        override fun hashCode(): Int {
            var result = angle.hashCode()
            result = 31 * result + (medium?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ImagePack(angle=$angle, medium=$medium)"
        }
    }

    /**
     * Holds the size and address of one image. height and width are plain Ints with no range
     * check, so zero or negative sizes are stored as given.
     */
    class Medium(

        val height: Int,

        val url: String,

        val width: Int,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Medium) return false
            if (height != other.height) return false
            if (url != other.url) return false
            if (width != other.width) return false
            return true
        }

        /**
         * An Int's hash is the Int itself, so height seeds the result and width is added raw. For
         * height 2, width 3 and a url hashing to u, the result is (2 × 31 + u) × 31 + 3 = 1925 +
         * 31u, wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = height
            result = 31 * result + (url.hashCode())
            result = 31 * result + (width)
            return result
        }

        override fun toString(): String {
            return "Medium(height=$height, url=$url, width=$width)"
        }
    }

    /**
     * Wraps a single availability status, so its equality and hash reduce to those of the status
     * value.
     */
    class Online(

        val status: ProductCardAvailabilityStatus,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Online) return false
            if (status != other.status) return false
            return true
        }

        override fun hashCode(): Int {
            return status.hashCode()
        }

        override fun toString(): String {
            return "Online(status=$status)"
        }
    }

    /**
     * Holds the current and previous price as nullable Doubles, with an optional discount. A null
     * discount hashes to 0 through the nullable hashCode call.
     */
    class PriceV2(

        val discount: Discount2?,

        val now: Double?,

        val was: Double?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PriceV2) return false
            if (discount != other.discount) return false
            if (now != other.now) return false
            if (was != other.was) return false
            return true
        }

        override fun hashCode(): Int {
            var result = discount.hashCode()
            result = 31 * result + (now?.hashCode() ?: 0)
            result = 31 * result + (was?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PriceV2(discount=$discount, now=$now, was=$was)"
        }
    }

    /**
     * One quantity and product id pair. The root's fenvoLorProducts list may itself be null and
     * may contain null entries.
     */
    class FenvoLorProduct(

        val quantity: Int,

        val productId: Int,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FenvoLorProduct) return false
            if (quantity != other.quantity) return false
            if (productId != other.productId) return false
            return true
        }

        /**
         * For quantity 2 and productId 5 this yields 2 × 31 + 5 = 67. Swapping the values gives 5
         * × 31 + 2 = 157, so field order matters.
         */
        override fun hashCode(): Int {
            var result = quantity
            result = 31 * result + productId
            return result
        }

        override fun toString(): String {
            return "FenvoLorProduct(quantity=$quantity, productId=$productId)"
        }
    }

    /**
     * Fields are compared in declaration order, and the first difference returns false. Nested
     * values and lists delegate to their own equals, so a deep mismatch is found by recursion.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchProduct) return false
        if (ageCheck != other.ageCheck) return false
        if (availability != other.availability) return false
        if (category != other.category) return false
        if (hasListPrice != other.hasListPrice) return false
        if (icons != other.icons) return false
        if (id != other.id) return false
        if (imagePack != other.imagePack) return false
        if (isSponsored != other.isSponsored) return false
        if (priceV2 != other.priceV2) return false
        if (salesUnitSize != other.salesUnitSize) return false
        if (shopType != other.shopType) return false
        if (title != other.title) return false
        if (fenvoLorProducts != other.fenvoLorProducts) return false
        if (isAhOnly != other.isAhOnly) return false
        if (isBundlePromotion != other.isBundlePromotion) return false
        if (globalProductId != other.globalProductId) return false
        if (isGlobalPromotion != other.isGlobalPromotion) return false
        return true
    }

    /**
     * id is added as its raw Int value, while every other field, nullable or not, goes through
     * hashCode, where null contributes 0. The running total wraps silently on Int overflow.
     */
    override fun hashCode(): Int {
        var result = ageCheck.hashCode()
        result = 31 * result + availability.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + hasListPrice.hashCode()
        result = 31 * result + icons.hashCode()
        result = 31 * result + id
        result = 31 * result + imagePack.hashCode()
        result = 31 * result + isSponsored.hashCode()
        result = 31 * result + priceV2.hashCode()
        result = 31 * result + salesUnitSize.hashCode()
        result = 31 * result + shopType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + fenvoLorProducts.hashCode()
        result = 31 * result + isAhOnly.hashCode()
        result = 31 * result + isBundlePromotion.hashCode()
        result = 31 * result + globalProductId.hashCode()
        result = 31 * result + isGlobalPromotion.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchProductExperimentalFragment(ageCheck=$ageCheck, availability=$availability, category=$category, hasListPrice=$hasListPrice, icons=$icons, id=$id, imagePack=$imagePack, isSponsored=$isSponsored, priceV2=$priceV2, salesUnitSize=$salesUnitSize, shopType=$shopType, title=$title, fenvoLorProducts=$fenvoLorProducts)"
    }
}
