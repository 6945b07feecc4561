/*
 * Fetches a recipe scraped from a given web address and models the nested reply. The url is the
 * only variable: serializeVariables writes it as a JSON string, and the adapter builds Data from
 * the response. The nested classes mirror the selection set one to one. ScrapedRecipe holds text
 * fields, courses, Preparation and Author, and Author branches into Brand (with Logo and Supplier)
 * and Origin. Each class compares and hashes all its fields, so structurally equal replies give
 * equal objects with equal hashes.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.ScrapedRecipeWrapperAdapter
import app.model4.RecipeOriginType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ScrapedRecipeQuery(
    val url: String,
) : Query<ScrapedRecipeQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parsing goes to ScrapedRecipeWrapperAdapter wrapped by obj(false), which must build Data in
   * the shape declared below.
   */
  override fun adapter(): Adapter<Data> = ScrapedRecipeWrapperAdapter.obj(false)

  /**
   * The alias scrapedRecipe: scrapeRecipe makes the server return the result under the key
   * scrapedRecipe, the same name Data uses for its field. Each ${'$'} yields a literal dollar sign
   * rather than a Kotlin template.
   */
  override fun document(): String =
      "query ScrapedRecipe(${'$'}url: String!) { scrapedRecipe: scrapeRecipe(url: ${'$'}url) { title description imageUrl courses preparation { steps summary } author { brand { logo { height url width } name supplier { name } } origin { hostName type url } } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("url")
    // StringAdapter writes url as a plain JSON string. The url is non-null, matching String! in
    // the document.
    StringAdapter.toJson(writer, customScalarAdapters, url)
  }

  /**
   * Two queries are equal only when their url strings are equal, so the same address gives equal
   * queries with the same hash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScrapedRecipeQuery) return false
    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    return url.hashCode()
  }

  override fun id(): String = "cc84d43d533abaffbdb1029ab93f32f5dfae202a69af6ffdf5d08d04ca0c28b9"

  override fun name(): String = "ScrapedRecipe"

  /**
   * Prints the url exactly as given.
   */
  override fun toString(): String = buildString {
    append("ScrapedRecipeQuery")
    append("(")
    append("url=$url")
    append(")")
  }

  class Data(
    val scrapedRecipe: ScrapedRecipe?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (scrapedRecipe != other.scrapedRecipe) return false

      return true
    }

    /**
     * A null scrapedRecipe hashes to 0.
     */
    override fun hashCode(): Int {
      var result = scrapedRecipe.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Data")
      append("(")
      append("scrapedRecipe=$scrapedRecipe")
      append(")")
    }
  }

  /**
   * Every field here is nullable, so a partial scrape still yields an object. A null courses value
   * is not equal to an empty list.
   */
  class ScrapedRecipe(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val courses: List<String>?,
    val preparation: Preparation?,
    val author: Author?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ScrapedRecipe) return false
      if (title != other.title) return false
      if (description != other.description) return false
      if (imageUrl != other.imageUrl) return false
      // Lists compare element by element in order, so the same courses in another order are not
      // equal.
      if (courses != other.courses) return false
      if (preparation != other.preparation) return false
      if (author != other.author) return false

      return true
    }

    /**
     * Each null field contributes 0, and the running value is multiplied by 31 before the next
     * field's hash is added.
     */
    override fun hashCode(): Int {
      var result = title.hashCode()
      result = 31 * result + description.hashCode()
      result = 31 * result + imageUrl.hashCode()
      result = 31 * result + courses.hashCode()
      result = 31 * result + preparation.hashCode()
      result = 31 * result + author.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("ScrapedRecipe")
      append("(")
      append("title=$title")
      append(", description=$description")
      append(", imageUrl=$imageUrl")
      append(", courses=$courses")
      append(", preparation=$preparation")
      append(", author=$author")
      append(")")
    }
  }

  /**
   * Unlike its parent's fields, steps and summary are non-null lists, though either may be empty.
   */
  class Preparation(
    val steps: List<String>,
    val summary: List<String>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Preparation) return false
      if (steps != other.steps) return false
      if (summary != other.summary) return false

      return true
    }

    override fun hashCode(): Int {
      var result = steps.hashCode()
      result = 31 * result + summary.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Preparation")
      append("(")
      append("steps=$steps")
      append(", summary=$summary")
      append(")")
    }
  }

  /**
   * Brand and origin may each be null on its own, and equality needs both to match.
   */
  class Author(
    val brand: Brand?,
    val origin: Origin?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Author) return false
      if (brand != other.brand) return false
      if (origin != other.origin) return false

      return true
    }

    override fun hashCode(): Int {
      var result = brand.hashCode()
      result = 31 * result + origin.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Author")
      append("(")
      append("brand=$brand")
      append(", origin=$origin")
      append(")")
    }
  }

  /**
   * Every field is optional. When present, type holds a RecipeOriginType value.
   */
  class Origin(
    val hostName: String?,
    val type: RecipeOriginType?,
    val url: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Origin) return false
      if (hostName != other.hostName) return false
      if (type != other.type) return false
      if (url != other.url) return false

      return true
    }

    override fun hashCode(): Int {
      var result = hostName.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + url.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Origin")
      append("(")
      append("hostName=$hostName")
      append(", type=$type")
      append(", url=$url")
      append(")")
    }
  }

  class Brand(
    val logo: Logo?,
    val name: String?,
    val supplier: Supplier?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Brand) return false
      if (logo != other.logo) return false
      if (name != other.name) return false
      if (supplier != other.supplier) return false

      return true
    }

    /**
     * Same 31-multiplier scheme as the other classes: a brand with only a name contributes 31 *
     * (31 * 0 + name hash) + 0.
     */
    override fun hashCode(): Int {
      var result = logo.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + supplier.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Brand")
      append("(")
      append("logo=$logo")
      append(", name=$name")
      append(", supplier=$supplier")
      append(")")
    }
  }

  /**
   * Among Logo's fields only url is non-null, so height and width may be absent.
   */
  class Logo(
    val height: Int?,
    val url: String,
    val width: Int?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Logo) return false
      if (height != other.height) return false
      if (url != other.url) return false
      if (width != other.width) return false

      return true
    }

    override fun hashCode(): Int {
      // Worked case: with height and width null and url "x", the result is (31 * 0 + 120) * 31 + 0
      // = 3720, since "x" hashes to 120.
      var result = height.hashCode()
      result = 31 * result + url.hashCode()
      result = 31 * result + width.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Logo")
      append("(")
      append("height=$height")
      append(", url=$url")
      append(", width=$width")
      append(")")
    }
  }

  class Supplier(
    val name: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Supplier) return false
      if (name != other.name) return false

      return true
    }

    override fun hashCode(): Int {
      // A null supplier name hashes to 0, so two suppliers without names are equal and hash alike.
      var result = name.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Supplier")
      append("(")
      append("name=$name")
      append(")")
    }
  }
}
