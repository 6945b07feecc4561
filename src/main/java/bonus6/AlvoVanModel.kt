/*
 * Holds one bonus box card (its discount, example prices, images and period dates) and moves it
 * between components as a Parcelable. The companion invoke builds a card from arguments named the
 * way its mapper passes them. copyWith and withStatus derive a new card with a changed activation
 * status or discount type, and toIdentifier reduces a card to an AlvoVanIdentifier. writeToParcel
 * and CREATOR.createFromParcel share one fixed field order, with an int presence flag ahead of
 * each nullable enum, id number, image list and stapel flag, so any field added or moved must
 * change on both sides together.
 */
package bonus6

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.checkout7.ActivationStatus
import app.checkout7.DiscountLabel2 as DiscountLabel
import app.checkout7.Product2.PromotionType
import app.checkout7.Product2.ShopType
import app.image.ImageModel
import app.listing.ListItem
import java.math.BigDecimal
import java.time.LocalDate

/**
 * model of bonus box bonus cards
 *
 * @property bonusPeriodStartDate start of period
 * @property bonusPeriodEndDate end of period
 */
@SuppressLint("WrongConstant")
class AlvoVanModel(
    override val id: String,
    val category: String?,
    override val bonusActivationStatus: ActivationStatus?,

    val discountType: PromotionType?,
    val discountLabels: List<DiscountLabel> = emptyList(),
    val discountDescription: String?,

    val exampleText: String? = null,
    val shopType: ShopType = ShopType.AH,

    val segmentDescription: String?,

    val salesUnitSize: String?,

    override val subtitle: String?,

    val bonusPeriodDescription: String?,

    val exampleForPrice: BigDecimal?,
    val exampleFromPrice: BigDecimal?,
    val exampleHasListPrice: Boolean,

    val extraDescriptions: List<String>?,

    val images: List<ImageModel>?,

    val bonusPeriodStartDate: LocalDate,
    val bonusPeriodEndDate: LocalDate?,

    val offerStartDate: LocalDate?,
    val offerId: Long?,
    val isStapelBonus: Boolean?,
    val isStoreOnlyPromotion: Boolean

) : BonusMarker, BonusOffer, ListItem {

	/**
	 * Falls back to an empty string when segmentDescription is null, so the non-null ListItem
	 * title holds even for cards without a segment description.
	 */
	override val imageUrl: String get() = ""
	override val title: String get() = segmentDescription?: ""
	fun getDescription(): String = ""
	override val detail: String get() = ""
	/**
	 * Throws NullPointerException when the card has no activation status, so only call it on cards
	 * whose status is set.
	 */
	override fun requireBonusActivationStatus(): ActivationStatus = bonusActivationStatus!!
	/**
	 * Returns true when the status is in QuateVelOffers.ACTIVATED_STATUSES; for example,
	 * ACTIVATION_PENDING gives true. Because it goes through requireBonusActivationStatus, a null
	 * status throws rather than returning false.
	 */
	override fun isActivated(): Boolean = requireBonusActivationStatus() in QuateVelOffers.ACTIVATED_STATUSES
	override fun isSameItem(other: ListItem): Boolean = TODO("Not yet implemented")
	/**
	 * This method and requireOfferId throw NullPointerException when the offer start date or offer
	 * id is null.
	 */
	override fun requireOfferStartDate(): LocalDate = offerStartDate!!
	override fun requireOfferId(): Long = offerId!!
	/**
	 * Returns a new card instead of changing this one. Every field except the status is carried
	 * over through copyWith's defaults.
	 */
	override fun withStatus(status: ActivationStatus): BonusOffer = copyWith(
		bonusActivationStatus = status
	)

	override fun getGroupId(): String = id

	/**
	 * The defaults take the current values, so copyWith() with no arguments gives a card equal to
	 * this one. Only status and discount type can be changed; all other fields, lists included,
	 * are passed on as the same references.
	 */
	fun copyWith(
        bonusActivationStatus: ActivationStatus? = this.bonusActivationStatus,
        discountType: PromotionType? = this.discountType
    ) = AlvoVanModel(
        id = id,
        category = category,
        bonusActivationStatus = bonusActivationStatus,
        discountType = discountType,
        discountLabels = discountLabels,
        discountDescription = discountDescription,
        exampleText = exampleText,
        shopType = shopType,
        segmentDescription = segmentDescription,
        salesUnitSize = salesUnitSize,
        subtitle = subtitle,
        bonusPeriodDescription = bonusPeriodDescription,
        exampleForPrice = exampleForPrice,
        exampleFromPrice = exampleFromPrice,
        exampleHasListPrice = exampleHasListPrice,
        extraDescriptions = extraDescriptions,
        images = images,
        bonusPeriodStartDate = bonusPeriodStartDate,
        bonusPeriodEndDate = bonusPeriodEndDate,
        offerStartDate = offerStartDate,
        offerId = offerId,
        isStapelBonus = isStapelBonus,
        isStoreOnlyPromotion = isStoreOnlyPromotion
    )

	/**
	 * Keeps only the id and period start date from the card, with showTermsAndConditions fixed to
	 * false and laneTitle to an empty string. Two cards with the same id and start date therefore
	 * yield equal identifiers even if their other fields differ.
	 */
	fun toIdentifier() = AlvoVanIdentifier(
		id = id,
		periodStartDate = bonusPeriodStartDate,
		showTermsAndConditions = false,
		laneTitle = ""
	)

	override fun describeContents(): Int = 0

	/**
	 * Compares every field. Lists compare element by element, and BigDecimal prices compare
	 * including scale, so an example price of 1.0 is not equal to 1.00.
	 */
	override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlvoVanModel) return false
        if (id != other.id) return false
        if (category != other.category) return false
        if (bonusActivationStatus != other.bonusActivationStatus) return false
        if (discountType != other.discountType) return false
        if (discountLabels != other.discountLabels) return false
        if (discountDescription != other.discountDescription) return false
        if (exampleText != other.exampleText) return false
        if (shopType != other.shopType) return false
        if (segmentDescription != other.segmentDescription) return false
        if (salesUnitSize != other.salesUnitSize) return false
        if (subtitle != other.subtitle) return false
        if (bonusPeriodDescription != other.bonusPeriodDescription) return false
        if (exampleForPrice != other.exampleForPrice) return false
        if (exampleFromPrice != other.exampleFromPrice) return false
        if (exampleHasListPrice != other.exampleHasListPrice) return false
        if (extraDescriptions != other.extraDescriptions) return false
        if (images != other.images) return false
        if (bonusPeriodStartDate != other.bonusPeriodStartDate) return false
        if (bonusPeriodEndDate != other.bonusPeriodEndDate) return false
        if (offerStartDate != other.offerStartDate) return false
        if (offerId != other.offerId) return false
        if (isStapelBonus != other.isStapelBonus) return false
        if (isStoreOnlyPromotion != other.isStoreOnlyPromotion) return false
        return true
    }

	/**
	 * Folds the same fields as equals with the factor 31, a null field adding 0, so equal cards
	 * always get the same hash.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (category?.hashCode() ?: 0)
		result = 31 * result + (bonusActivationStatus?.hashCode() ?: 0)
		result = 31 * result + (discountType?.hashCode() ?: 0)
		result = 31 * result + discountLabels.hashCode()
		result = 31 * result + (discountDescription?.hashCode() ?: 0)
		result = 31 * result + (exampleText?.hashCode() ?: 0)
		result = 31 * result + shopType.hashCode()
		result = 31 * result + (segmentDescription?.hashCode() ?: 0)
		result = 31 * result + (salesUnitSize?.hashCode() ?: 0)
		result = 31 * result + (subtitle?.hashCode() ?: 0)
		result = 31 * result + (bonusPeriodDescription?.hashCode() ?: 0)
		result = 31 * result + (exampleForPrice?.hashCode() ?: 0)
		result = 31 * result + (exampleFromPrice?.hashCode() ?: 0)
		result = 31 * result + exampleHasListPrice.hashCode()
		result = 31 * result + (extraDescriptions?.hashCode() ?: 0)
		result = 31 * result + (images?.hashCode() ?: 0)
		result = 31 * result + bonusPeriodStartDate.hashCode()
		result = 31 * result + (bonusPeriodEndDate?.hashCode() ?: 0)
		result = 31 * result + (offerStartDate?.hashCode() ?: 0)
		result = 31 * result + (offerId?.hashCode() ?: 0)
		result = 31 * result + (isStapelBonus?.hashCode() ?: 0)
		result = 31 * result + isStoreOnlyPromotion.hashCode()
		return result
	}

	override fun toString(): String {
        return "AlvoVanModel(id=$id, category=$category, bonusActivationStatus=$bonusActivationStatus, discountType=$discountType, discountLabels=$discountLabels, discountDescription=$discountDescription, exampleText=$exampleText, shopType=$shopType, segmentDescription=$segmentDescription, salesUnitSize=$salesUnitSize, subtitle=$subtitle, bonusPeriodDescription=$bonusPeriodDescription, exampleForPrice=$exampleForPrice, exampleFromPrice=$exampleFromPrice, exampleHasListPrice=$exampleHasListPrice, extraDescriptions=$extraDescriptions, images=$images, bonusPeriodStartDate=$bonusPeriodStartDate, bonusPeriodEndDate=$bonusPeriodEndDate, offerStartDate=$offerStartDate, offerId=$offerId, isStapelBonus=$isStapelBonus, isStoreOnlyPromotion=$isStoreOnlyPromotion)"
	}

	/**
	 * Writes fields in exactly the order createFromParcel reads them. Nullable strings,
	 * BigDecimals and dates rely on Parcel's own null handling, while enums, images, offerId and
	 * isStapelBonus get an explicit 0/1 presence int first.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(category)
		// The local copy lets the compiler smart-cast the nullable property to non-null in the
		// else branch; the same pattern repeats below for discountType, images, offerId and
		// isStapelBonus.
		val bonusActivationStatus = bonusActivationStatus
		if (bonusActivationStatus == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Enums travel by name and are restored with valueOf, which throws
			// IllegalArgumentException for a name that is not a constant.
			dest.writeString(bonusActivationStatus.name)
		}
		val discountType = discountType
		if (discountType == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeString(discountType.name)
		}
		// The size goes first so the reader knows how many labels follow; an empty list writes
		// just 0.
		dest.writeInt(discountLabels.size)
		for (discountLabel in discountLabels) {
			// writeParcelable also records the label's class, which is why the reader uses
			// readParcelable with a class loader.
			dest.writeParcelable(discountLabel, flags)
		}
		dest.writeString(discountDescription)
		dest.writeString(exampleText)
		dest.writeString(shopType.name)
		dest.writeString(segmentDescription)
		dest.writeString(salesUnitSize)
		dest.writeString(subtitle)
		dest.writeString(bonusPeriodDescription)
		dest.writeSerializable(exampleForPrice)
		dest.writeSerializable(exampleFromPrice)
		dest.writeInt(if (exampleHasListPrice) 1 else 0)
		// writeStringList accepts null and marks it, so createStringArrayList returns null again
		// rather than an empty list.
		dest.writeStringList(extraDescriptions)
		val images = images
		if (images == null) {
			dest.writeInt(0)
		} else {
			// A present list writes 1, then its size, then the images. For example, two images
			// give 1, 2 followed by both; an empty list gives 1, 0 and reads back as an empty
			// list, not null.
			dest.writeInt(1)
			dest.writeInt(images.size)
			for (image in images) {
				// Each image is written without its class name, so the reader must call
				// ImageModel.CREATOR directly instead of readParcelable.
				image.writeToParcel(dest, flags)
			}
		}
		dest.writeSerializable(bonusPeriodStartDate)
		dest.writeSerializable(bonusPeriodEndDate)
		dest.writeSerializable(offerStartDate)
		val offerId = offerId
		if (offerId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(offerId)
		}
		// A nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, and true
		// writes 1 then 1.
		val isStapelBonus = isStapelBonus
		if (isStapelBonus == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (isStapelBonus) 1 else 0)
		}
		dest.writeInt(if (isStoreOnlyPromotion) 1 else 0)
	}

	@Suppress("UNCHECKED_CAST")
	companion object {

		/**
		 * A bonus group of the discover page's promotions under the names its mapper passes; the selection flag has
		 * no field here, and such a group is no store-only promotion.
		 */
		operator fun invoke(
			id: String,
			category: String?,
			activationStatus: ActivationStatus?,
			inner: PromotionType?,
			discountLabels: List<DiscountLabel>,
			discountDescription: String?,
			exampleText: String?,
			shopType: ShopType,
			segmentDescription: String?,
			salesUnitSize: String?,
			description: String?,
			bonusPeriodDescription: String?,
			examplePrice: BigDecimal?,
			exampleFromPrice: BigDecimal?,
			exampleHasListPrice: Boolean,
			extraDescriptions: List<String>?,
			images: List<ImageModel>?,
			bonusStartDate: LocalDate,
			bonusEndDate: LocalDate?,
			bonusOfferStartDate: LocalDate?,
			offerId: Long?,
			isStapelBonus: Boolean?,
			isSelected: Boolean,
		): AlvoVanModel = AlvoVanModel(
			id = id,
			category = category,
			bonusActivationStatus = activationStatus,
			discountType = inner,
			discountLabels = discountLabels,
			discountDescription = discountDescription,
			exampleText = exampleText,
			shopType = shopType,
			segmentDescription = segmentDescription,
			salesUnitSize = salesUnitSize,
			subtitle = description,
			bonusPeriodDescription = bonusPeriodDescription,
			exampleForPrice = examplePrice,
			exampleFromPrice = exampleFromPrice,
			exampleHasListPrice = exampleHasListPrice,
			extraDescriptions = extraDescriptions,
			images = images,
			bonusPeriodStartDate = bonusStartDate,
			bonusPeriodEndDate = bonusEndDate,
			offerStartDate = bonusOfferStartDate,
			offerId = offerId,
			isStapelBonus = isStapelBonus,
			isStoreOnlyPromotion = false,
		)

		@JvmField
		val CREATOR = object : Parcelable.Creator<AlvoVanModel> {

			// Kotlin evaluates arguments left to right, so each positional argument consumes the
			// parcel in the sequence writeToParcel produced it. Each presence flag is read before
			// its value, and reordering either side shifts every later read.
			override fun createFromParcel(parcel: Parcel) = AlvoVanModel(
				parcel.readString() as String,
				parcel.readString(),
				if (parcel.readInt() == 0) null else ActivationStatus.valueOf(parcel.readString() as String),
				if (parcel.readInt() == 0) null else PromotionType.valueOf(parcel.readString() as String),
				MutableList(parcel.readInt()) { parcel.readParcelable<DiscountLabel>(AlvoVanModel::class.java.classLoader) } as List<DiscountLabel>,
				parcel.readString(),
				parcel.readString(),
				ShopType.valueOf(parcel.readString() as String),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readSerializable() as BigDecimal?,
				parcel.readSerializable() as BigDecimal?,
				parcel.readInt() != 0,
				parcel.createStringArrayList(),
				if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { ImageModel.CREATOR.createFromParcel(parcel) },
				parcel.readSerializable() as LocalDate,
				parcel.readSerializable() as LocalDate?,
				parcel.readSerializable() as LocalDate?,
				if (parcel.readInt() == 0) null else parcel.readLong(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readInt() != 0
			)

			// Returns an array of nulls of the requested size, for the framework to fill when
			// reading arrays of cards.
			override fun newArray(size: Int): Array<AlvoVanModel?> = arrayOfNulls(size)

		}
	}

}
