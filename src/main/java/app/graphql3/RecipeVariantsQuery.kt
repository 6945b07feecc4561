// Operation models written from the adapters that fill them.
package app.graphql3

import app.graphql.adapters.RecipeVariantsDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.model4.RecipeOriginType
import app.model4.RenditionKey

/**
 * The variants of a recipe (other versions of the same dish). The document asks for the fields the
 * variant adapters read.
 */
data class RecipeVariantsQuery(
  val recipeId: Int
) : Query<RecipeVariantsQuery.Data> {
  /**
   * The root field is named "data" on type Query, built as in the other operations.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Response data is parsed by RecipeVariantsDataAdapter, wrapped as an object adapter with
   * buffering off.
   */
  override fun adapter(): Adapter<Data> = RecipeVariantsDataAdapter.obj(false)

  /**
   * Each variant selects its author, nutrition, timing, serving, rating, image list and six fixed
   * image renditions. Each rendition field is named d<width>x<height> and maps to its own
   * Rendition type below.
   */
  override fun document(): String = "query RecipeVariants(\$recipeId: Int!) { recipeVariants(id: \$recipeId) { id author { brand { logo { height url width } name supplier { name } } origin { hostName type url } } title alternateTitle slug diet courses modifiedAt publishedAt nutrition { carbohydrates { name unit value } energy { name unit value } fat { name unit value } fibers { name unit value } protein { name unit value } saturatedFat { name unit value } sodium { name unit value } sugar { name unit value } } time { cook oven wait } serving { number type } rating { average count } images { rendition height width url } imageRenditions { d220x162 { url width height } d302x220 { url width height } d440x324 { url width height } d612x450 { url width height } d1024x748 { url width height } d1224x900 { url width height } } } }"

  /**
   * Writes the single variable under "recipeId", matching $recipeId in the document. For recipeId
   * = 123 this writes "recipeId": 123.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("recipeId")
    IntAdapter.toJson(writer, customScalarAdapters, recipeId)
  }

  /**
   * Returns a fixed operation id. Because this is a data class, two queries are equal exactly when
   * their recipeId values match.
   */
  override fun id(): String = "e0a785b403a0a669252e10dc6e7ac967ab7965ea121c1792d40bdd56442ac4d0"

  override fun name(): String = "RecipeVariants"

  /**
   * recipeVariants is a required list of non-null variants.
   */
  data class Data(
    val recipeVariants: List<RecipeVariant>
  ) : Query.Data

  /**
   * brand and origin may each be null independently.
   */
  data class Author(
    val brand: RecipeVariantsQuery.Brand2?,
    val origin: RecipeVariantsQuery.Origin?
  )

  /**
   * cook is required, while oven and wait may be null.
   */
  data class Time2(
    val cook: Int,
    val oven: Int?,
    val wait: Int?
  )

  data class Origin(
    val hostName: String?,
    val type: RecipeOriginType?,
    val url: String?
  )

  /**
   * The six rendition types hold the same url, width and height, but in different declaration
   * orders. That order sets their constructor parameter order and componentN numbering, so
   * positional use must follow each type's own order.
   */
  data class Rendition1024x748(
    val width: Int?,
    val height: Int?,
    val url: String
  )

  data class Rendition220x162(
    val url: String,
    val width: Int?,
    val height: Int?
  )

  data class Rendition_440x324(
    val url: String,
    val width: Int?,
    val height: Int?
  )

  data class Rendition1224x900(
    val url: String,
    val width: Int?,
    val height: Int?
  )

  data class Rendition302x220(
    val width: Int?,
    val height: Int?,
    val url: String
  )

  data class Rendition612x450(
    val width: Int?,
    val height: Int?,
    val url: String
  )

  /**
   * logo, name and supplier may each be null. supplier reuses NameHolder because only its name is
   * selected.
   */
  data class Brand2(
    val logo: Logo2?,
    val name: String?,
    val supplier: NameHolder?
  )

  /**
   * The eight nutrient types all require name, unit and value. A nutrient can only be missing as a
   * whole, through its nullable field in Nutrition.
   */
  data class Protein(
    val name: String,
    val unit: String,
    val value: Double
  )

  data class SaturatedFat(
    val name: String,
    val unit: String,
    val value: Double
  )

  data class Energy(
    val name: String,
    val unit: String,
    val value: Double
  )

  data class Carbohydrates(
    val name: String,
    val unit: String,
    val value: Double
  )

  data class Fat(
    val name: String,
    val unit: String,
    val value: Double
  )

  /**
   * Uses kotlin.String and kotlin.Double written out in full; these are the same types the other
   * nutrients use.
   */
  data class Fibers(
    val name: kotlin.String,
    val unit: kotlin.String,
    val value: kotlin.Double
  )

  /**
   * Used for supplier { name }, and its name may be null.
   */
  data class NameHolder(
    val name: String?
  )

  data class Sodium(
    val name: String,
    val unit: String,
    val value: Double
  )

  data class Sugar(
    val name: String,
    val unit: String,
    val value: Double
  )

  /**
   * number and type are both required.
   */
  data class Serving(
    val number: Int,
    val type: String
  )

  data class Nutrition(
    val carbohydrates: Carbohydrates?,
    val energy: Energy?,
    val fat: Fat?,
    val fibers: Fibers?,
    val protein: Protein?,
    val saturatedFat: SaturatedFat?,
    val sodium: Sodium?,
    val sugar: Sugar?
  )

  /**
   * average may be null, while count is required.
   */
  data class Rating2(
    val average: Double?,
    val count: Int
  )

  /**
   * diet and courses are required lists whose elements may be null. modifiedAt and publishedAt are
   * kept as unparsed strings.
   */
  data class RecipeVariant(
    val id: Int,
    val author: Author?,
    val title: String,
    val alternateTitle: String?,
    val slug: String,
    val diet: List<String?>,
    val courses: List<String?>,
    val modifiedAt: String,
    val publishedAt: String,
    val nutrition: Nutrition?,
    val time: Time2,
    val serving: Serving,
    val rating: Rating2,
    val images: List<Image2>,
    val imageRenditions: ImageRenditions?
  )

  /**
   * This is a separate type from MyRecipeCategoriesOverviewQuery.Image2, with rendition listed
   * first.
   */
  data class Image2(
    val rendition: RenditionKey,
    val height: Int?,
    val width: Int?,
    val url: String?
  )

  /**
   * url is required, while height and width may be null.
   */
  data class Logo2(
    val height: Int?,
    val url: String,
    val width: Int?
  )

  /**
   * Each of the six renditions may be null independently of the others.
   */
  data class ImageRenditions(
    val d220x162: RecipeVariantsQuery.Rendition220x162?,
    val d302x220: RecipeVariantsQuery.Rendition302x220?,
    val d440x324: RecipeVariantsQuery.Rendition_440x324?,
    val d612x450: RecipeVariantsQuery.Rendition612x450?,
    val d1024x748: RecipeVariantsQuery.Rendition1024x748?,
    val d1224x900: RecipeVariantsQuery.Rendition1224x900?
  )

}
