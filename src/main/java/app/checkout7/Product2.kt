/*
 * Holds one shop product as an immutable data class that is shown as a list item and, when it
 * carries bonus data, acts as a bonus offer. The companion's create and build and the nested
 * ProductItemBuilder turn nullable backend card fields into the model's defaults. The nested enums
 * turn backend names into constants, sending unknown names to UNSUPPORTED or UNKNOWN. Parcelling
 * writes the constructor fields one by one with writeValue, and CREATOR reads them back by
 * position, so the constructor, writeToParcel and createFromParcel must keep one field order.
 * Status updates for bonus offers go through withStatus, which returns a copy and leaves the
 * receiver unchanged.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import app.image.ImageModel
import app.image.PriceModel
import app.listing.ListItem
import app.mapping3.formatWebShopItemId
import bonus6.BonusMarker
import bonus6.BonusOffer
import bonus6.QuateVelOffers
import java.math.BigDecimal
import java.time.LocalDate

/**
 * A shop product as the app shows and orders it, mapped from the backend's product cards.
 */
data class Product2(
    val webshopId: Long = 0,
    override val title: String = "",
    val brand: String? = null,
    val description: String? = null,
    val salesUnitSize: String? = null,
    val availableOnline: Boolean = true,
    val isAvailable: Boolean = true,
    val isPriced: Boolean = false,
    val currentPrice: BigDecimal? = null,
    val priceBeforeBonus: BigDecimal? = null,
    val hasListPrice: Boolean = false,
    val isBonus: Boolean = false,
    val isBonusPrice: Boolean = false,
    val isStapelBonus: Boolean = false,
    val isFresh: Boolean = false,
    val isSample: Boolean = false,
    val isFenvoLor: Boolean = false,
    val isPreviouslyBought: Boolean = false,
    val nix18: Boolean = false,
    val bonusMechanism: String? = null,
    val bonusPeriodDescription: String? = null,
    val bonusSegmentDescription: String? = null,
    val bonusSegmentId: String? = null,
    val bonusStartDate: LocalDate? = null,
    val promotionType: PromotionType? = null,
    val extraDescriptions: List<String> = emptyList(),
    val images: List<ImageModel> = emptyList(),
    val mainCategory: String? = null,
    val subCategory: String? = null,
    val subCategoryId: Long? = null,
    val nutriScore: NutriScoreGrade? = null,
    val orderAvailabilityDescription: String? = null,
    val assortmentStatus: AssortmentStatus? = null,
    val properties: Map<String, List<String>>? = null,
    val propertyIcons: List<String> = emptyList(),
    val stickers: List<String> = emptyList(),
    val shopType: ShopType = ShopType.AH,
    val fenvoLorQuantity: Int = 0,
    val activationStatus: ActivationStatus? = null,
    val text: String? = null,
    val tags: List<String>? = null,
    val labels: List<ProductLabel> = emptyList(),
    val note: String? = null,
    val isPricePerUnit: Boolean = false,
    val assortmentReplacement: Long? = null,
    val isBlocked: Boolean = false,
    val bonusEndDate: LocalDate? = null,
    val discountLabels: List<DiscountLabel2> = emptyList(),
    val isBonusSelection: Boolean = false,
    val orderProductId: Long? = null,
    val offerStartDate: LocalDate? = null,
    val isSponsored: Boolean = false,
    val auctionId: String? = null,
    val isMultiplePossible: Boolean = false,
    val maxQuantity: Int = 0,
    // Cleared by the product-detail lane mappers before a product becomes a lane card; nothing in the tree sets it.
    val originContext: String? = null,
    // The member's favourite flag the product details fetch sets from its product card (`ProductDetailsFetchCoroutine`); the top bar's heart reads it.
    val isFavorite: Boolean = false,
    // The product's head-office id, its best-before days and label type, as the product details fetch sets them from its product card.
    val hqId: Long = 0,
    val minBestBeforeDays: Int? = null,
    val labelType: String? = null,
    // The search's hint labels of the product; the search use cases add "hint" to the first product that has any.
    val hints: List<String>? = null,
) : ListItem, Parcelable, BonusOffer, BonusMarker {

    /** Sold only to adults (NIX18): the order overview asks for the age check. */
    val ageRestricted: Boolean get() = nix18

    /** The product's category: its main category. */
    val category: String? get() = mainCategory

    // The card's price: the current price is the offer, the price before bonus the struck-through base.
    val priceModel get() = PriceModel.PriceModelFactory.create(basePrice = priceBeforeBonus, offerPrice = currentPrice, isBonus = isBonus, isBonusPrice = isBonusPrice)

    /** The department the product is sold in (its main category). */
    val departmentName: String? get() = mainCategory

    /** The product's webshop item id (its webshop id). */
    val webShopItemId: Long get() = webshopId

    /** The category an order's product list groups it under: its main category. */
    val categoryName: String? get() = mainCategory

    // ListItem: a product's list id is its webshop id with its prefix, "wi123"
    override val id get() = webshopId.formatWebShopItemId()
    // Null when the product has no sales unit size; unlike imageUrl and detail, there is no
    // empty-string fallback here.
    override val subtitle get() = salesUnitSize
    // Takes the first image's url and ignores later images; with no images the result is an empty
    // string.
    override val imageUrl get() = images.firstOrNull()?.url.orEmpty()
    // An absent description becomes an empty string.
    override val detail get() = description.orEmpty()
    // Identity is the webshop id alone: two Product2 values with the same id but different prices
    // or flags count as the same item. Any other ListItem type gives null, which never equals a
    // Long, so the result is false.
    override fun isSameItem(other: ListItem) = (other as? Product2)?.webshopId == webshopId

    // BonusOffer: a bonus product card is an offer of its bonus segment; the require* accessors throw when the value is absent.
    override val bonusActivationStatus get() = activationStatus
    // A product without a bonus segment id reports an empty group id rather than null, so all such
    // products share one group id.
    override fun getGroupId() = bonusSegmentId.orEmpty()
    // Throws NullPointerException when offerStartDate is null. None of the factory functions below
    // set it, so products they build throw here unless a copy supplies a date.
    override fun requireOfferStartDate() = offerStartDate!!
    // The offer id is the order product id. Like the start date, it throws when null, and none of
    // the factories below set it.
    override fun requireOfferId() = orderProductId!!
    // Every check built on this, isActivated included, throws while activationStatus is null.
    override fun requireBonusActivationStatus() = activationStatus!!
    // A null status throws before ACTIVATED_STATUSES is consulted, so callers that may hold an
    // unset status should read bonusActivationStatus first.
    override fun isActivated() = requireBonusActivationStatus() in QuateVelOffers.ACTIVATED_STATUSES
    // Returns a new Product2 through copy with every other field kept. The receiver is not
    // changed, so callers must use the returned offer.
    override fun withStatus(status: ActivationStatus): BonusOffer = copy(activationStatus = status)

    // Declares no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    /** Every field in declaration order; [CREATOR] reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue prefixes each value with a type tag and writes null as its own tag, so
        // nullable fields round-trip. A value of a type it cannot write makes it throw.
        dest.writeValue(webshopId)
        dest.writeValue(title)
        dest.writeValue(brand)
        dest.writeValue(description)
        dest.writeValue(salesUnitSize)
        dest.writeValue(availableOnline)
        dest.writeValue(isAvailable)
        dest.writeValue(isPriced)
        // BigDecimal, like the LocalDate and enum fields below, has no dedicated Parcel tag and
        // goes through Java serialization.
        dest.writeValue(currentPrice)
        dest.writeValue(priceBeforeBonus)
        dest.writeValue(hasListPrice)
        dest.writeValue(isBonus)
        dest.writeValue(isBonusPrice)
        dest.writeValue(isStapelBonus)
        dest.writeValue(isFresh)
        dest.writeValue(isSample)
        dest.writeValue(isFenvoLor)
        dest.writeValue(isPreviouslyBought)
        dest.writeValue(nix18)
        dest.writeValue(bonusMechanism)
        dest.writeValue(bonusPeriodDescription)
        dest.writeValue(bonusSegmentDescription)
        dest.writeValue(bonusSegmentId)
        dest.writeValue(bonusStartDate)
        dest.writeValue(promotionType)
        // Lists are written element by element with writeValue, so every element type, ImageModel
        // and ProductLabel included, must itself be writable by it.
        dest.writeValue(extraDescriptions)
        dest.writeValue(images)
        dest.writeValue(mainCategory)
        dest.writeValue(subCategory)
        dest.writeValue(subCategoryId)
        dest.writeValue(nutriScore)
        dest.writeValue(orderAvailabilityDescription)
        dest.writeValue(assortmentStatus)
        dest.writeValue(properties)
        dest.writeValue(propertyIcons)
        dest.writeValue(stickers)
        dest.writeValue(shopType)
        // The Int is written with an Integer tag and read back with as Int. Moving this write out
        // of step with the read order would fail a cast in createFromParcel.
        dest.writeValue(fenvoLorQuantity)
        dest.writeValue(activationStatus)
        dest.writeValue(text)
        dest.writeValue(tags)
        dest.writeValue(labels)
        dest.writeValue(note)
        dest.writeValue(isPricePerUnit)
        dest.writeValue(assortmentReplacement)
        dest.writeValue(isBlocked)
        dest.writeValue(bonusEndDate)
        dest.writeValue(discountLabels)
        dest.writeValue(isBonusSelection)
        dest.writeValue(orderProductId)
        dest.writeValue(offerStartDate)
        dest.writeValue(isSponsored)
        dest.writeValue(auctionId)
        dest.writeValue(isMultiplePossible)
        dest.writeValue(maxQuantity)
        dest.writeValue(originContext)
        // A new constructor field has to be written at the same position here as in the
        // constructor and read at that position in CREATOR, keeping the three orders equal.
        dest.writeValue(isFavorite)
        dest.writeValue(hqId)
        dest.writeValue(minBestBeforeDays)
        dest.writeValue(labelType)
        // This is the last value written, and createFromParcel's last argument reads it. A value
        // written after it without a matching read would shift whatever the parcel holds after
        // this product.
        dest.writeValue(hints)
    }

    // Neither create nor build sets activationStatus, offerStartDate or orderProductId, so the
    // bonus require accessors throw on their products until a copy supplies those values. build
    // differs from create in also carrying the bonus segment id and the bonus start and end dates.
    companion object {
        /**
         * A product from a recommendation card: the card's flags may be absent (an absent online flag is
         * available, other absent flags false, absent lists empty).
         */
        fun create(
            availableOnline: Boolean?,
            bonusMechanism: String?,
            bonusPeriodDescription: String?,
            brand: String?,
            currentPrice: BigDecimal?,
            discountLabels: List<DiscountLabel2>,
            promotionType: PromotionType?,
            extraDescriptions: List<String>?,
            hasListPrice: Boolean?,
            images: List<ImageModel>?,
            isBonus: Boolean?,
            isBonusPrice: Boolean?,
            isStapelBonus: Boolean?,
            isFenvoLor: Boolean,
            mainCategory: String?,
            nutriScoreGrade: NutriScoreGrade?,
            orderAvailabilityDescription: String?,
            orderAvailabilityStatus: AssortmentStatus?,
            priceBeforeBonus: BigDecimal?,
            properties: Map<String, List<String>>?,
            propertyIcons: List<String>?,
            salesUnitSize: String?,
            shopType: ShopType,
            subCategory: String?,
            subCategoryId: Long?,
            title: String,
            totalFenvoLorItemQuantity: Int,
            webshopId: Long,
            isPreviouslyBought: Boolean?,
        ): Product2 = Product2(
            availableOnline = availableOnline ?: true,
            bonusMechanism = bonusMechanism,
            bonusPeriodDescription = bonusPeriodDescription,
            brand = brand,
            currentPrice = currentPrice,
            discountLabels = discountLabels,
            promotionType = promotionType,
            extraDescriptions = extraDescriptions.orEmpty(),
            hasListPrice = hasListPrice ?: false,
            images = images.orEmpty(),
            isBonus = isBonus ?: false,
            isBonusPrice = isBonusPrice ?: false,
            isStapelBonus = isStapelBonus ?: false,
            isFenvoLor = isFenvoLor,
            mainCategory = mainCategory,
            nutriScore = nutriScoreGrade,
            orderAvailabilityDescription = orderAvailabilityDescription,
            assortmentStatus = orderAvailabilityStatus,
            priceBeforeBonus = priceBeforeBonus,
            properties = properties,
            propertyIcons = propertyIcons.orEmpty(),
            salesUnitSize = salesUnitSize,
            shopType = shopType,
            subCategory = subCategory,
            subCategoryId = subCategoryId,
            title = title,
            fenvoLorQuantity = totalFenvoLorItemQuantity,
            webshopId = webshopId,
            isPreviouslyBought = isPreviouslyBought ?: false,
        )

        /**
         * A product from a shared list's product card: absent flags are false (the online flag available), absent
         * lists empty; the card's fields this model has no place for (ids, bonus availability, Google category,
         * loose weight, measure, per-unit price, sponsoring, targeted mechanism) come as null and are dropped.
         */
        fun build(
            id: Any?,
            availableOnline: Boolean?,
            bonusAvailable: Any?,
            bonusEndDate: LocalDate?,
            bonusMechanism: String?,
            bonusPeriodDescription: String?,
            bonusSegmentId: String?,
            bonusStartDate: LocalDate?,
            brand: String?,
            currentPrice: BigDecimal?,
            discountLabels: List<DiscountLabel2>,
            promotionType: PromotionType?,
            extraDescriptions: List<String>?,
            googleCategoryName: Any?,
            hasListPrice: Boolean?,
            images: List<ImageModel>?,
            isBonus: Boolean?,
            isBonusPrice: Boolean?,
            isLooseWeightProduct: Any?,
            isStapelBonus: Boolean?,
            isFenvoLor: Boolean,
            mainCategory: String?,
            measureListValue: Any?,
            nutriscore: NutriScoreGrade?,
            oneXtraDescription: Any?,
            orderAvailabilityDescription: String?,
            orderAvailabilityStatus: AssortmentStatus?,
            priceBeforeBonus: BigDecimal?,
            priceQuantityPerUnit: Any?,
            properties: Map<String, List<String>>?,
            propertyIcons: List<String>?,
            salesUnitSize: String?,
            shopType: ShopType,
            sponsoredCareerType: Any?,
            subCategory: String?,
            subCategoryId: Long?,
            targetedBonusMechanismValue: Any?,
            title: String,
            virtualBundlesSize: Int,
            webshopId: Long,
            wasPreviouslyBought: Boolean?,
            webSpid: Any?,
        ): Product2 = Product2(
            availableOnline = availableOnline ?: true,
            bonusEndDate = bonusEndDate,
            bonusMechanism = bonusMechanism,
            bonusPeriodDescription = bonusPeriodDescription,
            bonusSegmentId = bonusSegmentId,
            bonusStartDate = bonusStartDate,
            brand = brand,
            currentPrice = currentPrice,
            discountLabels = discountLabels,
            promotionType = promotionType,
            extraDescriptions = extraDescriptions.orEmpty(),
            hasListPrice = hasListPrice ?: false,
            images = images.orEmpty(),
            isBonus = isBonus ?: false,
            isBonusPrice = isBonusPrice ?: false,
            isStapelBonus = isStapelBonus ?: false,
            isFenvoLor = isFenvoLor,
            mainCategory = mainCategory,
            nutriScore = nutriscore,
            orderAvailabilityDescription = orderAvailabilityDescription,
            assortmentStatus = orderAvailabilityStatus,
            priceBeforeBonus = priceBeforeBonus,
            properties = properties,
            propertyIcons = propertyIcons.orEmpty(),
            salesUnitSize = salesUnitSize,
            shopType = shopType,
            subCategory = subCategory,
            subCategoryId = subCategoryId,
            title = title,
            fenvoLorQuantity = virtualBundlesSize,
            webshopId = webshopId,
            isPreviouslyBought = wasPreviouslyBought ?: false,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Product2> = object : Parcelable.Creator<Product2> {
            // The casts to generic List and Map types are unchecked at run time, since only the
            // raw collection type is verified. An element of the wrong type would only fail where
            // it is later used.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): Product2 {
                // readValue needs a class loader that can see the app's classes to rebuild the
                // serialized and parcelled values, such as enums, dates and list elements;
                // Product2's own loader is used.
                val loader = Product2::class.java.classLoader
                // Arguments are positional and must follow the write order exactly. A non-null
                // cast such as as Long on a value written as null, or on a value of another type,
                // throws.
                return Product2(
                source.readValue(loader) as Long,
                source.readValue(loader) as String,
                source.readValue(loader) as String?,
                source.readValue(loader) as String?,
                source.readValue(loader) as String?,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as BigDecimal?,
                source.readValue(loader) as BigDecimal?,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as String?,
                source.readValue(loader) as String?,
                source.readValue(loader) as String?,
                source.readValue(loader) as String?,
                source.readValue(loader) as LocalDate?,
                source.readValue(loader) as PromotionType?,
                source.readValue(loader) as List<String>,
                source.readValue(loader) as List<ImageModel>,
                source.readValue(loader) as String?,
                source.readValue(loader) as String?,
                source.readValue(loader) as Long?,
                source.readValue(loader) as NutriScoreGrade?,
                source.readValue(loader) as String?,
                source.readValue(loader) as AssortmentStatus?,
                source.readValue(loader) as Map<String, List<String>>?,
                source.readValue(loader) as List<String>,
                source.readValue(loader) as List<String>,
                source.readValue(loader) as ShopType,
                source.readValue(loader) as Int,
                source.readValue(loader) as ActivationStatus?,
                source.readValue(loader) as String?,
                source.readValue(loader) as List<String>?,
                source.readValue(loader) as List<ProductLabel>,
                source.readValue(loader) as String?,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Long?,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as LocalDate?,
                source.readValue(loader) as List<DiscountLabel2>,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Long?,
                source.readValue(loader) as LocalDate?,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as String?,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Int,
                source.readValue(loader) as String?,
                source.readValue(loader) as Boolean,
                source.readValue(loader) as Long,
                source.readValue(loader) as Int?,
                source.readValue(loader) as String?,
                source.readValue(loader) as List<String>?,
                )
            }

            // Returns an array of nulls of the requested size, for Parcel to fill when it reads
            // arrays of products.
            override fun newArray(size: Int): Array<Product2?> = arrayOfNulls(size)
        }
    }

    // The shop that sells the product; the constructor defaults to AH.
    enum class ShopType {
        AH, ETOS, GALL, UNSUPPORTED;

        /**
         * Name matching is exact and case-sensitive: "ETOS" gives ETOS, "etos" gives UNSUPPORTED
         * and null gives AH. Unlike AssortmentStatus, a missing shop name therefore never yields
         * null.
         */
        companion object {
            /** The backend's shop name; none is AH, a name this app does not know UNSUPPORTED. */
            fun fromCode(code: String?): ShopType = if (code == null) AH else entries.firstOrNull { it.name == code } ?: UNSUPPORTED

            /**
             * Another name for fromCode, with the same result for every input.
             */
            fun from(code: String?): ShopType = fromCode(code)

            /**
             * Also delegates to fromCode, so null still gives AH.
             */
            fun fromValue(code: String?): ShopType = fromCode(code)
        }
    }

    /** The availability status under the name the discover promotions mapper reads it by: [AssortmentStatus]. */
    object AvailabilityStatus {
        /**
         * Delegates to AssortmentStatus.fromCode, so null gives null and an unknown name gives
         * UNSUPPORTED.
         */
        fun fromValue(code: String?): AssortmentStatus? = AssortmentStatus.fromCode(code)
    }

    /** The promotion type under the name the discover promotions mapper reads it by: [PromotionType]. */
    object BonusType {
        /**
         * The argument order is promotion type, then segment type, the same as
         * PromotionType.create. Swapping them would read a promotion name as a segment name.
         */
        fun from(promotionType: String?, segmentType: String?): PromotionType? = PromotionType.create(promotionType, segmentType)
    }

    /**
     * A product of the discover page's promotions under the names its mapper passes: absent flags are false (the
     * online flag available), absent lists empty; the stock limit is the most that can be ordered.
     */
    object ProductItemBuilder {
        /**
         * Parameter names differ from the fields they fill: price goes to currentPrice,
         * originalPrice to priceBeforeBonus, hasPromo to hasListPrice, inner to promotionType,
         * productId to webshopId and stockLimit to maxQuantity. For example, hasPromo = null and
         * availableOnline = null give hasListPrice false and availableOnline true. Unlike the
         * companion's factories, this one also sets activationStatus.
         */
        fun create(
            activationStatus: ActivationStatus?,
            availableOnline: Boolean?,
            bonusEndDate: LocalDate?,
            bonusMechanism: String?,
            bonusPeriodDescription: String?,
            bonusSegmentId: String?,
            bonusStartDate: LocalDate?,
            mainCategory: String?,
            brand: String?,
            price: BigDecimal?,
            discountLabels: List<DiscountLabel2>,
            inner: PromotionType?,
            extraDescriptions: List<String>?,
            hasPromo: Boolean?,
            images: List<ImageModel>?,
            isBonus: Boolean?,
            isSponsored: Boolean,
            isBonusPrice: Boolean?,
            nutriScoreGrade: NutriScoreGrade?,
            orderAvailabilityDescription: String?,
            availabilityStatus: AssortmentStatus?,
            originalPrice: BigDecimal?,
            productId: Long,
            properties: Map<String, List<String>>?,
            isPreviouslyBought: Boolean?,
            propertyIcons: List<String>?,
            salesUnitSize: String?,
            shopType: ShopType,
            subCategory: String?,
            subCategoryId: Long?,
            title: String,
            isStapelBonus: Boolean?,
            stockLimit: Int,
        ): Product2 = Product2(
            activationStatus = activationStatus,
            availableOnline = availableOnline ?: true,
            bonusEndDate = bonusEndDate,
            bonusMechanism = bonusMechanism,
            bonusPeriodDescription = bonusPeriodDescription,
            bonusSegmentId = bonusSegmentId,
            bonusStartDate = bonusStartDate,
            mainCategory = mainCategory,
            brand = brand,
            currentPrice = price,
            discountLabels = discountLabels,
            promotionType = inner,
            extraDescriptions = extraDescriptions.orEmpty(),
            hasListPrice = hasPromo ?: false,
            images = images.orEmpty(),
            isBonus = isBonus ?: false,
            isSponsored = isSponsored,
            isBonusPrice = isBonusPrice ?: false,
            nutriScore = nutriScoreGrade,
            orderAvailabilityDescription = orderAvailabilityDescription,
            assortmentStatus = availabilityStatus,
            priceBeforeBonus = originalPrice,
            webshopId = productId,
            properties = properties,
            isPreviouslyBought = isPreviouslyBought ?: false,
            propertyIcons = propertyIcons.orEmpty(),
            salesUnitSize = salesUnitSize,
            shopType = shopType,
            subCategory = subCategory,
            subCategoryId = subCategoryId,
            title = title,
            isStapelBonus = isStapelBonus ?: false,
            maxQuantity = stockLimit,
        )

        /**
         * A product of a search page under the names the search mapper passes: the sponsored auction id, the bonus
         * flags and counts of the card. The AH-only, pack, bundle, global and take-away flags and the global id
         * are taken but not carried, as the product holds no such fields.
         */
        fun create(
            sponsoredProductAuctionId: String?,
            isOnlineAvailable: Boolean,
            discontinuationDate: LocalDate?,
            bonusMechanism: String?,
            bonusChannel: String?,
            portionSize: String?,
            bonusStartDate: LocalDate?,
            currentPrice: BigDecimal?,
            promotionType: PromotionType?,
            isAhOnly: Boolean?,
            images: List<ImageModel>?,
            inMixAndMatchPromotion: Boolean,
            inMultiProductPromotion: Boolean,
            inPackDiscount: Boolean,
            isBundlePromotion: Boolean?,
            inTierPromotion: Boolean?,
            inFenvoLor: Boolean?,
            globalProductId: Int?,
            multipleItemPromotion: Boolean?,
            isGlobalPromotion: Boolean?,
            nutriScore: NutriScoreGrade?,
            assortmentStatusText: String?,
            assortmentStatus: AssortmentStatus?,
            priceBeforeDiscount: BigDecimal?,
            bonusNormalizedQuantity: Int?,
            iconLabels: List<String>?,
            otherCategoryReference: Map<String, List<String>>?,
            salesUnitSize: String?,
            shopType: ShopType,
            title: String,
            fenvoLorItemCount: Int,
            id: Int,
            isTakeAwayProduct: Boolean,
        ): Product2 = Product2(
            auctionId = sponsoredProductAuctionId,
            availableOnline = isOnlineAvailable,
            bonusEndDate = discontinuationDate,
            bonusMechanism = bonusMechanism,
            bonusPeriodDescription = bonusChannel,
            bonusSegmentId = portionSize,
            bonusStartDate = bonusStartDate,
            currentPrice = currentPrice,
            promotionType = promotionType,
            images = images.orEmpty(),
            isBonus = inMixAndMatchPromotion,
            isBonusPrice = inMultiProductPromotion,
            isStapelBonus = inTierPromotion == true,
            isFenvoLor = inFenvoLor == true,
            isMultiplePossible = multipleItemPromotion ?: false,
            nutriScore = nutriScore,
            orderAvailabilityDescription = assortmentStatusText,
            assortmentStatus = assortmentStatus,
            priceBeforeBonus = priceBeforeDiscount,
            maxQuantity = bonusNormalizedQuantity ?: 0,
            propertyIcons = iconLabels.orEmpty(),
            properties = otherCategoryReference,
            salesUnitSize = salesUnitSize,
            shopType = shopType,
            title = title,
            fenvoLorQuantity = fenvoLorItemCount,
            webshopId = id.toLong(),
        )
    }

    /** The availability status under the name the product card mappers read it by: [AssortmentStatus]. */
    object OrderAvailabilityStatus {
        /**
         * Delegates to AssortmentStatus.fromCode like AvailabilityStatus.fromValue, so both names
         * give the same status for the same code.
         */
        fun from(code: String?): AssortmentStatus? = AssortmentStatus.fromCode(code)
    }

    // fromCode matches these constants against backend names by their exact spelling, so renaming
    // one changes which backend value it accepts.
    enum class AssortmentStatus {
        IN_ASSORTMENT,
        WILL_GO_OUT_OF_ASSORTMENT,
        NOT_IN_ASSORTMENT,
        NO_LONGER_IN_ASSORTMENT,
        FUTURE_ASSORTMENT,
        OUT_OF_STOCK,
        NOT_AVAILABLE_FOR_PICKUP,
        NOT_AVAILABLE_AT_THIS_PICKUP_LOCATION,
        RESERVABLE_BUT_IN_LEAD_TIME,
        RESERVABLE_BUT_NOT_ANYMORE,
        RESERVABLE_BUT_NOT_ON_CHOSEN_DELIVERY_DATE,
        /**
         * Stands for any non-null name that matches no constant above, for example "in_assortment"
         * in lower case.
         */
        UNSUPPORTED,
        ;

        /**
         * For example, "OUT_OF_STOCK" gives OUT_OF_STOCK, "Out_Of_Stock" gives UNSUPPORTED and
         * null gives null, so callers must still handle an absent status.
         */
        companion object {
            /** The backend's availability status; none stays null, a status this app does not know is UNSUPPORTED. */
            fun fromCode(code: String?): AssortmentStatus? = code?.let { name -> entries.firstOrNull { it.name == name } ?: UNSUPPORTED }
        }
    }

    // The promotion a product belongs to, derived by create from the card's segment and promotion
    // type names.
    enum class PromotionType {
        /**
         * Reached from segments "AH" and "AH_XL", or, when no known segment is given, from
         * promotions "INCENTIVE", "NATIONAL" and "PERSONAL".
         */
        AH,
        /**
         * Reached from segments "AH_ONLINE_ONLY" and "AH_ONLINE_ONLY_SUBTYPE", or, when no known
         * segment is given, from promotion "AHONLINE".
         */
        AH_ONLINE_ONLY,
        AH_PERSONAL_OFFER,
        BONUS_BOX,
        /**
         * Only the segments "BUNDEL" and "DELIVERY_BUNDLE" lead here; no promotion name does.
         */
        DELIVERY_BUNDLE_BONUS,
        DIGITAL_SCRATCH_CARD,
        /**
         * Reached both from segment "ETOS" and, when no known segment is given, from promotion
         * "ETOS".
         */
        ETOS_ONLINE_ONLY,
        GALL_KLANTENKAART,
        GALL_ONLINE_ONLY,
        PREMIUM,
        /**
         * Returned only when the segment name is absent or unknown and the promotion name is
         * present but unknown. An unknown segment alone never yields it, because it falls through
         * to the promotion type.
         */
        UNKNOWN,
        ;

        /**
         * Examples traced through create: segment "AH_XL" gives AH whatever the promotion; segment
         * "FOO" with promotion "GALLCARD" gives GALL_KLANTENKAART; segment null with promotion
         * "PERSONAL" gives AH; both null give null.
         */
        companion object {
            /**
             * The card's segment and promotion type names, sorted as the GraphQL offer mapper sorts them: the segment
             * type wins, the promotion type is read where the segment gives UNKNOWN; null where that one is absent.
             */
            fun create(promotionType: String?, segmentType: String?): PromotionType? =
                when (segmentType) {
                    // A null segment yields null here, and null passes takeIf. The elvis therefore
                    // falls through to the promotion type, just as it does for an unknown segment.
                    null -> null
                    "AH", "AH_XL" -> AH
                    "AH_ONLINE_ONLY", "AH_ONLINE_ONLY_SUBTYPE" -> AH_ONLINE_ONLY
                    "BUNDEL", "DELIVERY_BUNDLE" -> DELIVERY_BUNDLE_BONUS
                    "BONUS_BOX" -> BONUS_BOX
                    "ETOS" -> ETOS_ONLINE_ONLY
                    "GALL_CUSTOMER_CARD" -> GALL_KLANTENKAART
                    "GALL_ONLINE_ONLY" -> GALL_ONLINE_ONLY
                    "PERSONAL_BONUS" -> AH_PERSONAL_OFFER
                    "PREMIUM" -> PREMIUM
                    "DIGITAL_SCRATCH_CARD" -> DIGITAL_SCRATCH_CARD
                    else -> UNKNOWN
                }.takeIf { it != UNKNOWN } ?: when (promotionType) {
                    // With no known segment and no promotion name, the result is null, not
                    // UNKNOWN.
                    null -> null
                    "AHONLINE" -> AH_ONLINE_ONLY
                    "ETOS" -> ETOS_ONLINE_ONLY
                    "GALL" -> GALL_ONLINE_ONLY
                    "GALLCARD" -> GALL_KLANTENKAART
                    "INCENTIVE", "NATIONAL", "PERSONAL" -> AH
                    else -> UNKNOWN
                }

            /**
             * Same result as create for every input.
             */
            fun from(promotionType: String?, segmentType: String?): PromotionType? = create(promotionType, segmentType)
        }
    }
}
