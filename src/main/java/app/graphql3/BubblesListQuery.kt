/*
 * Describes a GraphQL query that fetches recipe stories, optionally for one date, and the typed
 * result tree it parses into. The query text, name and identifier come from the companion
 * constants, and only the date variable is serialized. Turning the JSON response into Data is
 * handed to RecipeStoriesAdapter. The nested data classes mirror the selection set: each story's
 * storyItems pick one of three inline fragments by __typename, and each fragment gets its own item
 * and data classes.
 */
package app.graphql3

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RecipeStoriesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.model4.RecipeStoryCollectionTheme
import app.model4.RecipeStoryCollectionType
import app.model4.RecipeStoryItemType
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Leaving date as Optional.Absent makes serializeVariables write no variables at all, so the
 * server sees the date argument as not given.
 */
class BubblesListQuery(
    val date: Optional<String> = Optional.Absent
) : Query<BubblesListQuery.Data> {

  override fun id(): String {
    return ID
  }

  override fun name(): String {
    return NAME
  }

  /**
   * The root field is named "data" and typed as the schema's Query object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parsing is delegated to RecipeStoriesAdapter, wrapped by Apollo's obj() helper.
   */
  override fun adapter(): Adapter<Data> {
    return RecipeStoriesAdapter.obj(false)
  }

  override fun document(): String {
    return DOCUMENT
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    // The date variable is only written when it was given
    if (date is Optional.Present) {
      writer.name("date")
      // The present() adapter unwraps the Optional.Present and writes its inner string as the
      // value of "date".
      StringAdapter.present().toJson(writer, customScalarAdapters, date)
    }
  }

  /**
   * Equality depends only on date, so two queries with the same date are equal; hashCode below
   * hashes the same field to stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is BubblesListQuery) {
      return false
    }
    if (date != other.date) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return date.hashCode()
  }

  override fun toString(): String {
    return "BubblesListQuery(date=$date)"
  }

  data class Data(
    val recipeStories: List<RecipeStory>
  ) : Query.Data

  data class RecipeStory(
    val id: Int,
    val title: String,
    val type: RecipeStoryCollectionType,
    val theme: RecipeStoryCollectionTheme,
    val active: Active,
    val storyItems: List<StoryItem>,
    val coverImage: CoverImage?
  )

  data class Active(
    val from: String,
    val to: String
  )

  /**
   * __typename names the concrete item type, and only the on… field whose type condition matches
   * it is filled; the others are null.
   */
  data class StoryItem(
    val __typename: String,
    val onRecipeStoryRecipeStoryItem: OnRecipeStoryRecipeStoryItem?,
    val onRecipeStoryProductBundleStoryItem: OnRecipeStoryProductBundleStoryItem?,
    val onRecipeStoryZalbeBexStoryItem: OnRecipeStoryZalbeBexStoryItem?
  )

  data class OnRecipeStoryRecipeStoryItem(
    val type: RecipeStoryItemType,
    val data: Data1
  )

  data class Data1(
    val id: Int,
    val video: Video?,
    val recipe: Recipe?
  )

  /**
   * Video, Video1 and Video2 share a shape but are separate classes, one per fragment selection.
   */
  data class Video(
    val streams: Streams
  )

  data class Streams(
    val hd: String?
  )

  data class Recipe(
    val id: Int,
    val title: String,
    val rating: Rating,
    val images: List<Image>
  )

  /**
   * average is nullable while count is always present.
   */
  data class Rating(
    val average: Double?,
    val count: Int
  )

  data class Image(
    val width: Int?,
    val height: Int?,
    val url: String?
  )

  /**
   * Product bundles carry a list of products, each holding only an optional product id.
   */
  data class OnRecipeStoryProductBundleStoryItem(
    val type: RecipeStoryItemType,
    val data: Data2
  )

  data class Data2(
    val id: Int,
    val title: String,
    val products: List<Product>,
    val heroImage: HeroImage?,
    val video: Video1?
  )

  data class Product(
    val product: Product1?
  )

  data class Product1(
    val id: Int
  )

  data class HeroImage(
    val url: String,
    val width: Int?,
    val height: Int?
  )

  data class Video1(
    val streams: Streams1
  )

  data class Streams1(
    val hd: String?
  )

  data class OnRecipeStoryZalbeBexStoryItem(
    val type: RecipeStoryItemType,
    val data: Data3
  )

  data class Data3(
    val id: Int,
    val title: String,
    val description: String?,
    val zalbeBexId: String,
    val heroImage: HeroImage1?,
    val video: Video2?
  )

  data class HeroImage1(
    val width: Int?,
    val height: Int?,
    val url: String
  )

  data class Video2(
    val streams: Streams2
  )

  data class Streams2(
    val hd: String?
  )

  /**
   * The cover image itself may be missing, but when present its url is required.
   */
  data class CoverImage(
    val width: Int?,
    val height: Int?,
    val url: String
  )

  companion object {
    // ${'$'} puts a literal dollar sign into the raw string, so the text reaches the server as
    // $date instead of being read as a Kotlin template.
    val DOCUMENT = """
        query BubblesList(${'$'}date: String) { recipeStories(date: ${'$'}date) { id title type theme active { from to } storyItems { __typename ... on RecipeStoryRecipeStoryItem { type data { id video { streams { hd } } recipe { id title rating { average count } images { width height url } } } } ... on RecipeStoryProductBundleStoryItem { type data { id title products { product { id } } heroImage { url width height } video { streams { hd } } } } ... on RecipeStoryZalbeBexStoryItem { type data { id title description zalbeBexId heroImage { width height url } video { streams { hd } } } } } coverImage { width height url } } }
    """.trimIndent()

    // Constant identifier returned by id().
    const val ID: String =
        "5ff2fd7b48b16c3189b8e5dff5f2a9432c7e3ef62072aeb41a0228215e11859c"

    // Matches the operation name BubblesList declared in DOCUMENT.
    const val NAME: String = "BubblesList"
  }
}
