/*
 * Defines a GraphQL query that fetches bonus segments, optionally filtered by segment id,
 * promotion type and a start and end period, along with the nested classes its response is read
 * into. The four constructor arguments are Optional values. serializeVariables writes only the
 * Present ones, and the query text from document() declares all four as nullable variables.
 * BonusSegmentsAdapter, wrapped by obj, turns the response into a Data holding a list of
 * BonusSegment. Each BonusSegment nests Image, Price (with Now and Was), Discount, DiscountLabel,
 * Availability and Product. Every class in the file defines field-by-field equality, a matching
 * 31-based hash and a readable toString.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.ChannelEnumAdapter
import app.ixnobex.BonusProductFragment
import app.ixnobex.MoneyFragment
import app.graphql.adapters.BonusSegmentsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.BonusPromotionType
import app.model4.BonusSegmentActivationStatus
import app.model4.BonusSegmentDiscountLabelCodes
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Each filter defaults to Optional.Absent, so BonusSegmentsQuery() with no arguments sends no
 * variables at all, and the server sees every filter as unset.
 */
class BonusSegmentsQuery(
  val segmentId: Optional<String?> = Optional.Absent,
  val promotionType: Optional<BonusPromotionType?> = Optional.Absent,
  val periodStart: Optional<String?> = Optional.Absent,
  val periodEnd: Optional<String?> = Optional.Absent,
) : Query<BonusSegmentsQuery.Data> {

  /**
   * The id is a fixed string that does not depend on the variables, so every instance of this
   * query reports the same id.
   */
  override fun id(): String = "27426efc658dfabdf1e759f35f5b511053fb9b60785802cfaa3d572e83cfb33c"

  override fun name(): String = "BonusSegments"

  /**
   * The ${'$'} sequences put a literal dollar sign into the text, because a bare $segmentId inside
   * a Kotlin string would interpolate the property instead. The fragment definitions follow the
   * operation because the selection spreads MoneyFragment and BonusProductFragment, and
   * BonusProductFragment in turn spreads ProductImage. GraphQL requires every spread fragment to
   * be defined in the same document. Any field added or removed here must also be reflected in
   * BonusSegmentsAdapter and in the classes below.
   */
  override fun document(): String = "query BonusSegments(${'$'}segmentId: String, ${'$'}promotionType: BonusPromotionType, ${'$'}periodStart: String, ${'$'}periodEnd: String) { bonusSegments(segmentId: ${'$'}segmentId, promotionType: ${'$'}promotionType, periodStart: ${'$'}periodStart, periodEnd: ${'$'}periodEnd) { id title description images { url width height } productCount productIds promotionType price { now { __typename ...MoneyFragment } was { __typename ...MoneyFragment } label } category activationStatus discount { description title extraDescriptions } discountLabels { code defaultDescription price percentage amount count freeCount actualCount deliveryType unit } salesUnitSize availability { startDate endDate description } subtitle storeOnly product { __typename ...BonusProductFragment } } }  fragment MoneyFragment on Money { amount formatted }  fragment ProductImage on ProductImageRendition { url width height }  fragment BonusProductFragment on Product { id date additionalInformation ageCheck brand category hasListPrice highlight highlights hqId icons interactionLabel isSample maxUnits minBestBeforeDays salesUnitSize shopType summary title webPath isSponsored availability { productId isOrderable isVisible online { status availableFrom } offline { status availableFrom } availabilityLabel } imagePack { small { __typename ...ProductImage } medium { __typename ...ProductImage } large { __typename ...ProductImage } angle } priceV2 { now { __typename ...MoneyFragment } was { __typename ...MoneyFragment } unitInfo { description } discount { segmentId description type promotionType segmentType subtitle theme tieredOffer availability { startDate endDate description } wasPriceVisible productCount multipleItemPromotion smartLabel } } properties { code values } fenvoLorProducts { quantity } }"

  /**
   * The root is a field named data whose type is the schema's Query object type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parsing is delegated to BonusSegmentsAdapter, wrapped with obj so that it is treated as an
   * object adapter producing Data.
   */
  override fun adapter(): Adapter<Data> = BonusSegmentsAdapter.obj(false)

  /**
   * The Optional wrappers are compared, not just their contents, so a query built with
   * Optional.Absent and one built with Optional.Present(null) for the same filter are not equal.
   * They also serialize differently: the first omits the variable and the second sends it as null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is BonusSegmentsQuery) {
      return false
    }
    if (segmentId != other.segmentId) {
      return false
    }
    if (promotionType != other.promotionType) {
      return false
    }
    if (periodStart != other.periodStart) {
      return false
    }
    if (periodEnd != other.periodEnd) {
      return false
    }
    return true
  }

  /**
   * The hash combines the same four fields that equals compares, and in the same order, so equal
   * queries always hash alike. Each step multiplies the running value by 31 before adding the next
   * field.
   */
  override fun hashCode(): Int {
    var result = segmentId.hashCode()
    result = 31 * result + promotionType.hashCode()
    result = 31 * result + periodStart.hashCode()
    result = 31 * result + periodEnd.hashCode()
    return result
  }

  override fun toString(): String =
      "BonusSegmentsQuery(segmentId=$segmentId, promotionType=$promotionType, periodStart=${
      this.periodStart}, periodEnd=$periodEnd)"

  /**
   * Only name and value pairs are written here, so the caller must already have opened the
   * enclosing JSON object. For example, with segmentId = Optional.Present("x") and the rest
   * Absent, the only output is "segmentId":"x". With segmentId = Optional.Present(null), the
   * output is "segmentId":null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    if (segmentId is Optional.Present) {
      writer.name("segmentId")
      // The present() adapter unwraps the Present value before the nullable string adapter writes
      // either the string or a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, segmentId)
    }
    if (promotionType is Optional.Present) {
      writer.name("promotionType")
      ChannelEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, promotionType)
    }
    if (periodStart is Optional.Present) {
      writer.name("periodStart")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, periodStart)
    }
    if (periodEnd is Optional.Present) {
      writer.name("periodEnd")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, periodEnd)
    }
  }

  /**
   * Data is the parsed response root, and its list of segments is never null, though it may be
   * empty.
   */
  class Data(
    val bonusSegments: List<BonusSegment>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      // List equality checks size, order and each element's equals, so the same segments in a
      // different order make two Data values unequal.
      if (bonusSegments != other.bonusSegments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = bonusSegments.hashCode()
      return result
    }

    override fun toString(): String = "Data(bonusSegments=$bonusSegments)"
  }

  /**
   * BonusSegment is one entry of the response. Non-null fields such as id, title, images,
   * promotionType, activationStatus, discount, salesUnitSize and availability must always be
   * supplied by the adapter. The nullable ones may be missing from the payload.
   */
  class BonusSegment(
    val id: String,
    val title: String,
    val description: String?,
    val images: List<Image>,
    val productCount: Int?,
    val productIds: List<Int>?,
    val promotionType: BonusPromotionType,
    val price: Price?,
    val category: String?,
    val activationStatus: BonusSegmentActivationStatus,
    val discount: Discount,
    val discountLabels: List<DiscountLabel>?,
    val salesUnitSize: String,
    val availability: Availability,
    val subtitle: String?,
    val storeOnly: Boolean?,
    val product: Product?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is BonusSegment) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (title != other.title) {
        return false
      }
      if (description != other.description) {
        return false
      }
      if (images != other.images) {
        return false
      }
      if (productCount != other.productCount) {
        return false
      }
      if (productIds != other.productIds) {
        return false
      }
      if (promotionType != other.promotionType) {
        return false
      }
      if (price != other.price) {
        return false
      }
      if (category != other.category) {
        return false
      }
      if (activationStatus != other.activationStatus) {
        return false
      }
      if (discount != other.discount) {
        return false
      }
      if (discountLabels != other.discountLabels) {
        return false
      }
      if (salesUnitSize != other.salesUnitSize) {
        return false
      }
      if (availability != other.availability) {
        return false
      }
      if (subtitle != other.subtitle) {
        return false
      }
      if (storeOnly != other.storeOnly) {
        return false
      }
      if (product != other.product) {
        return false
      }
      return true
    }

    /**
     * This hash is consistent with equals: it folds in all seventeen fields, in the order equals
     * checks them.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + title.hashCode()
      // A null nullable field contributes 0. A null and a value whose hash is 0 therefore give the
      // same hash, but equals still tells them apart.
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + images.hashCode()
      result = 31 * result + (productCount?.hashCode() ?: 0)
      result = 31 * result + (productIds?.hashCode() ?: 0)
      result = 31 * result + promotionType.hashCode()
      result = 31 * result + (price?.hashCode() ?: 0)
      result = 31 * result + (category?.hashCode() ?: 0)
      result = 31 * result + activationStatus.hashCode()
      result = 31 * result + discount.hashCode()
      result = 31 * result + (discountLabels?.hashCode() ?: 0)
      result = 31 * result + salesUnitSize.hashCode()
      result = 31 * result + availability.hashCode()
      result = 31 * result + (subtitle?.hashCode() ?: 0)
      result = 31 * result + (storeOnly?.hashCode() ?: 0)
      result = 31 * result + (product?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "BonusSegment(id=$id, title=$title, description=$description, images=$images, productCount=${
        this.productCount}, productIds=$productIds, promotionType=$promotionType, price=$price, category=${
        this.category}, activationStatus=$activationStatus, discount=$discount, discountLabels=${
        this.discountLabels}, salesUnitSize=$salesUnitSize, availability=$availability, subtitle=$subtitle, storeOnly=${
        this.storeOnly}, product=$product)"
  }

  /**
   * Image holds the url and pixel dimensions selected under images in the query.
   */
  class Image(
    val url: String,
    val width: Int,
    val height: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Image) {
        return false
      }
      if (url != other.url) {
        return false
      }
      if (width != other.width) {
        return false
      }
      if (height != other.height) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = url.hashCode()
      // The Int fields are added directly as their own hash. For a url hash h, width 10 and height
      // 20, the result is (31 * h + 10) * 31 + 20, which is 961 * h + 330.
      result = 31 * result + width
      result = 31 * result + height
      return result
    }

    override fun toString(): String = "Image(url=$url, width=$width, height=$height)"
  }

  /**
   * Both now and was may be null, so a segment can carry only a label, only a current price, or
   * any mix of the three.
   */
  class Price(
    val now: Now?,
    val was: Was?,
    val label: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Price) {
        return false
      }
      if (now != other.now) {
        return false
      }
      if (was != other.was) {
        return false
      }
      if (label != other.label) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = now?.hashCode() ?: 0
      result = 31 * result + (was?.hashCode() ?: 0)
      result = 31 * result + (label?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Price(now=$now, was=$was, label=$label)"
  }

  /**
   * The typename holds the selected __typename, which the query requests beside the fragment
   * spread. The money values themselves are held in moneyFragment.
   */
  class Now(
    val typename: String,
    val moneyFragment: MoneyFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Now) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (moneyFragment != other.moneyFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + moneyFragment.hashCode()
      return result
    }

    override fun toString(): String = "Now(__typename=$typename, moneyFragment=$moneyFragment)"
  }

  /**
   * Was mirrors Now field for field but is a separate class, so a Now and a Was with identical
   * content are never equal.
   */
  class Was(
    val typename: String,
    val moneyFragment: MoneyFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Was) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (moneyFragment != other.moneyFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + moneyFragment.hashCode()
      return result
    }

    override fun toString(): String = "Was(__typename=$typename, moneyFragment=$moneyFragment)"
  }

  /**
   * extraDescriptions is non-null, so a discount without extra lines holds an empty list.
   * Description and title may each be null.
   */
  class Discount(
    val description: String?,
    val title: String?,
    val extraDescriptions: List<String>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Discount) {
        return false
      }
      if (description != other.description) {
        return false
      }
      if (title != other.title) {
        return false
      }
      if (extraDescriptions != other.extraDescriptions) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = description?.hashCode() ?: 0
      result = 31 * result + (title?.hashCode() ?: 0)
      result = 31 * result + extraDescriptions.hashCode()
      return result
    }

    override fun toString(): String =
        "Discount(description=$description, title=$title, extraDescriptions=$extraDescriptions)"
  }

  /**
   * Only code and defaultDescription are required. The numeric fields are optional, and any of
   * them may be null for a given label code.
   */
  class DiscountLabel(
    val code: BonusSegmentDiscountLabelCodes,
    val defaultDescription: String,
    val price: Double?,
    val percentage: Double?,
    val amount: Double?,
    val count: Int?,
    val freeCount: Int?,
    val actualCount: Int?,
    val deliveryType: String?,
    val unit: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is DiscountLabel) {
        return false
      }
      if (code != other.code) {
        return false
      }
      if (defaultDescription != other.defaultDescription) {
        return false
      }
      // The Double? fields are compared with Kotlin's equality on values statically typed as
      // Double.
      if (price != other.price) {
        return false
      }
      if (percentage != other.percentage) {
        return false
      }
      if (amount != other.amount) {
        return false
      }
      if (count != other.count) {
        return false
      }
      if (freeCount != other.freeCount) {
        return false
      }
      if (actualCount != other.actualCount) {
        return false
      }
      if (deliveryType != other.deliveryType) {
        return false
      }
      if (unit != other.unit) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = code.hashCode()
      result = 31 * result + defaultDescription.hashCode()
      result = 31 * result + (price?.hashCode() ?: 0)
      result = 31 * result + (percentage?.hashCode() ?: 0)
      result = 31 * result + (amount?.hashCode() ?: 0)
      result = 31 * result + (count?.hashCode() ?: 0)
      result = 31 * result + (freeCount?.hashCode() ?: 0)
      result = 31 * result + (actualCount?.hashCode() ?: 0)
      result = 31 * result + (deliveryType?.hashCode() ?: 0)
      result = 31 * result + (unit?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "DiscountLabel(code=$code, defaultDescription=$defaultDescription, price=$price, percentage=$percentage, amount=$amount, count=$count, freeCount=$freeCount, actualCount=$actualCount, deliveryType=$deliveryType, unit=$unit)"
  }

  /**
   * startDate and endDate stay as raw strings; they are neither parsed nor checked for order here.
   * Equality on them is plain string equality, so differently formatted spellings of one date are
   * not equal.
   */
  class Availability(
    val startDate: String,
    val endDate: String,
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Availability) {
        return false
      }
      if (startDate != other.startDate) {
        return false
      }
      if (endDate != other.endDate) {
        return false
      }
      if (description != other.description) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = startDate.hashCode()
      result = 31 * result + endDate.hashCode()
      result = 31 * result + (description?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Availability(startDate=$startDate, endDate=$endDate, description=$description)"
  }

  /**
   * The product's fields live in bonusProductFragment, next to the __typename that the query
   * selects before the fragment spread.
   */
  class Product(
    val typename: String,
    val bonusProductFragment: BonusProductFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Product) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (bonusProductFragment != other.bonusProductFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + bonusProductFragment.hashCode()
      return result
    }

    /**
     * toString prints the field under the GraphQL name __typename rather than the Kotlin property
     * name, as Now and Was also do.
     */
    override fun toString(): String =
        "Product(__typename=$typename, bonusProductFragment=$bonusProductFragment)"
  }

}
