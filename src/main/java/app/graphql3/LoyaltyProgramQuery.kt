/*
 * Defines an Apollo GraphQL query that fetches one loyalty program by its numeric id and, when the
 * caller asks for it, the products attached to the program. The class holds the two query
 * variables. It supplies the query text and a fixed operation identifier, writes the variables to
 * JSON, and hands response parsing to LoyaltyProgramAdapter2. The nested data classes follow the
 * shape of the selection set. Each fragment spread becomes a small wrapper holding __typename and
 * the shared fragment model. Equality and hashing use only the two variables.
 */
package app.graphql3

import app.ixnobex.ProductImage



import app.graphql.adapters.LoyaltyProgramAdapter2

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.ixnobex.ContentThemeConfigurationFragment
import app.ixnobex.CtaContent
import app.ixnobex.ImageFragment
import app.ixnobex.LoyaltyPeriod
import app.ixnobex.MoneyFragment
import app.model4.LoyaltyProgramState
import app.model4.LoyaltyProgramType
import app.model4.ProductImageAngle

/**
 * Two instances built with the same programId and withProducts describe the same request, because
 * equals and hashCode compare nothing else.
 */
class LoyaltyProgramQuery(
  val programId: Int,
  val withProducts: Boolean
) : Query<LoyaltyProgramQuery.Data> {
  /**
   * Returns a fixed identifier as it stands. Nothing here computes it from document(), so the two
   * are kept in step by hand.
   */
  override fun id(): String = "149273ec8b01d5088454af9bff45d4d8ac96ec66c396baaded16c78147b4787e"

  override fun name(): String = "LoyaltyProgram"

  override fun document(): String =
      "query LoyaltyProgram(${'$'}programId: Int!, ${'$'}withProducts: Boolean!) { loyaltyProgram(programId: ${'$'}programId) { id name type savingPeriod { __typename ...LoyaltyPeriod } redeemPeriod { __typename ...LoyaltyPeriod } status content { title themeConfiguration { __typename ...ContentThemeConfigurationFragment } about { body } stamps { stampsPerCard stampImage { __typename ...ImageFragment } emptyImage { __typename ...ImageFragment } } banner { title themeConfiguration { __typename ...ContentThemeConfigurationFragment } body image { __typename ...ImageFragment } cta { __typename ...CtaContent } } heroBanner { title themeConfiguration { __typename ...ContentThemeConfigurationFragment } image { __typename ...ImageFragment } } links { termsAndConditions details } cta { __typename ...CtaContent } faq { searchTerm questions { title text link } hasMoreQuestions seeMoreLink } easterEgg } products @include(if: ${'$'}withProducts) { points overrides { basePrice { __typename ...MoneyFragment } discountedPrice { __typename ...MoneyFragment } } product { id title summary price { now { __typename ...MoneyFragment } } highlights availabilityLabel additionalInformation images { __typename ...ImageFragment } imagePack { small { __typename ...ProductImage } medium { __typename ...ProductImage } large { __typename ...ProductImage } angle } brand category variants { label } } } } }  fragment LoyaltyPeriod on LoyaltyProgramPeriod { start end }  fragment ContentMobileImageSetBasic on ContentMobileImageSet { width height link variant mimeType }  fragment ContentThemeConfigurationFragment on ContentThemeConfiguration { theme primaryColor secondaryColor textColor backgroundImage { __typename ...ContentMobileImageSetBasic } }  fragment ImageFragment on ImageSet { url width height }  fragment CtaContent on LoyaltyProgramCtaContent { text link linkType }  fragment MoneyFragment on Money { amount formatted }  fragment ProductImage on ProductImageRendition { url width height }"

  /**
   * Describes the root of the response as a field named "data" of the GraphQL type Query, which is
   * the object that adapter() parses.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * obj() wraps LoyaltyProgramAdapter2 as an object adapter for the "data" object.
   */
  override fun adapter(): Adapter<Data> = LoyaltyProgramAdapter2.obj()

  /**
   * Writes programId and then withProducts, each as a name followed by its value. The values go
   * through Apollo's built-in Int and Boolean adapters, and the caller's customScalarAdapters are
   * passed along unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    val customScalarAdapters2 = customScalarAdapters
    writer.name("programId")
    IntAdapter.toJson(writer, customScalarAdapters2, programId)
    writer.name("withProducts")
    BooleanAdapter.toJson(writer, customScalarAdapters2, withProducts)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoyaltyProgramQuery) return false
    if (programId != other.programId) return false
    if (withProducts != other.withProducts) return false
    return true
  }

  /**
   * Uses the usual 31-multiplier combination. For example, programId 7 with withProducts true
   * gives 31 * 7 + 1231 = 1448, since true hashes to 1231.
   */
  override fun hashCode(): Int {
    var result = programId
    result = 31 * result + withProducts.hashCode()
    return result
  }

  override fun toString(): String =
      "LoyaltyProgramQuery(programId=$programId, withProducts=$withProducts)"

  /**
   * loyaltyProgram is nullable, so a response where the server returns null for the program can
   * still be represented.
   */
  data class Data(
    val loyaltyProgram: LoyaltyProgram?
  ) : Query.Data

  /**
   * products is nullable because the server omits that field whenever withProducts was false.
   */
  data class LoyaltyProgram(
    val id: Int,
    val name: String,
    val type: LoyaltyProgramType,
    val savingPeriod: SavingPeriod?,
    val redeemPeriod: RedeemPeriod?,
    val status: LoyaltyProgramState,
    val content: Content?,
    val products: List<Product>?
  )

  /**
   * Each wrapper of this form holds the concrete __typename next to the parsed fragment model,
   * here the start and end of the saving period.
   */
  data class SavingPeriod(
    val __typename: String,
    val loyaltyPeriod: LoyaltyPeriod
  )

  data class RedeemPeriod(
    val __typename: String,
    val loyaltyPeriod: LoyaltyPeriod
  )

  data class Content(
    val title: String?,
    val themeConfiguration: ThemeConfiguration?,
    val about: About?,
    val stamps: Stamps?,
    val banner: Banner?,
    val heroBanner: HeroBanner?,
    val links: Links?,
    val cta: Cta?,
    val faq: Faq?,
    val easterEgg: String?
  )

  data class ThemeConfiguration(
    val __typename: String,
    val contentThemeConfigurationFragment: ContentThemeConfigurationFragment
  )

  data class About(
    val body: String?
  )

  /**
   * stampsPerCard may be null, but both image lists are non-null and may be empty.
   */
  data class Stamps(
    val stampsPerCard: Int?,
    val stampImage: List<StampImage>,
    val emptyImage: List<EmptyImage>
  )

  data class StampImage(
    val __typename: String,
    val imageFragment: ImageFragment
  )

  data class EmptyImage(
    val __typename: String,
    val imageFragment: ImageFragment
  )

  data class Banner(
    val title: String?,
    val themeConfiguration: ThemeConfiguration1?,
    val body: String?,
    val image: List<Image>,
    val cta: Cta?
  )

  /**
   * This class has the same shape as ThemeConfiguration, with one class for each place in the
   * selection where the fragment is spread. The same applies to ThemeConfiguration2.
   */
  data class ThemeConfiguration1(
    val __typename: String,
    val contentThemeConfigurationFragment: ContentThemeConfigurationFragment
  )

  data class Image(
    val __typename: String,
    val imageFragment: ImageFragment
  )

  data class Cta(
    val __typename: String,
    val ctaContent: CtaContent
  )

  data class HeroBanner(
    val title: String?,
    val themeConfiguration: ThemeConfiguration2?,
    val image: List<Image1>
  )

  data class ThemeConfiguration2(
    val __typename: String,
    val contentThemeConfigurationFragment: ContentThemeConfigurationFragment
  )

  data class Image1(
    val __typename: String,
    val imageFragment: ImageFragment
  )

  data class Links(
    val termsAndConditions: String?,
    val details: String?
  )

  data class Cta1(
    val __typename: String,
    val ctaContent: CtaContent
  )

  /**
   * searchTerm, questions and hasMoreQuestions are required, while seeMoreLink may be absent.
   */
  data class Faq(
    val searchTerm: String,
    val questions: List<Question>,
    val hasMoreQuestions: Boolean,
    val seeMoreLink: String?
  )

  data class Question(
    val title: String?,
    val text: String?,
    val link: String?
  )

  /**
   * Pairs the points value for an entry with optional price overrides and the full product record.
   */
  data class Product(
    val points: Int,
    val overrides: Overrides?,
    val product: Product1
  )

  /**
   * When overrides is present, both the base price and the discounted price must be present.
   */
  data class Overrides(
    val basePrice: BasePrice,
    val discountedPrice: DiscountedPrice
  )

  data class BasePrice(
    val __typename: String,
    val moneyFragment: MoneyFragment
  )

  data class DiscountedPrice(
    val __typename: String,
    val moneyFragment: MoneyFragment
  )

  /**
   * images and variants are non-null lists, while highlights and imagePack are nullable and so may
   * be missing entirely.
   */
  data class Product1(
    val id: Int,
    val title: String?,
    val summary: String?,
    val price: Price?,
    val highlights: List<String>?,
    val availabilityLabel: String?,
    val additionalInformation: String?,
    val images: List<Image2>,
    val imagePack: List<ImagePack>?,
    val brand: String?,
    val category: String?,
    val variants: List<Variant>
  )

  data class Price(
    val now: Now
  )

  data class Now(
    val __typename: String,
    val moneyFragment: MoneyFragment
  )

  data class Image2(
    val __typename: String,
    val imageFragment: ImageFragment
  )

  /**
   * angle is always present, but any of the three rendition sizes may be null.
   */
  data class ImagePack(
    val small: Small?,
    val medium: Medium?,
    val large: Large?,
    val angle: ProductImageAngle
  )

  data class Small(
    val __typename: String,
    val productImage: ProductImage
  )

  data class Medium(
    val __typename: String,
    val productImage: ProductImage
  )

  data class Large(
    val __typename: String,
    val productImage: ProductImage
  )

  /**
   * Only the label of each variant is selected.
   */
  data class Variant(
    val label: String
  )


}
