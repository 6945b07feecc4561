/*
 * Defines a GraphQL query with no variables that asks for the newest magazine and describes the
 * reply as Data holding a list of Magazine rows. MagazineAdapter parses the reply, and document(),
 * name() and id() describe the request. Because the query has no state, equals and hashCode
 * compare only the class.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.MagazineAdapter

@Suppress("DEPRECATION")
class LatestMagazinesQuery(
) : com.apollographql.apollo3.api.Query<LatestMagazinesQuery.Data> {
  @Suppress("DEPRECATION")
  data class Data(
    val magazine: List<Magazine>,
  ) : Query.Data

  @Suppress("DEPRECATION")
  data class Magazine(
    val edition: String,
    val year: Int,
    val url: String,
    val thumbnailImageUrl: String,
  )

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = MagazineAdapter.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * The alias magazine renames recipeOblavikMagazines so the reply key matches Data.magazine, and
   * limit: 1 asks the server for a single edition.
   */
  override fun document(): kotlin.String =
    "query OblavikMaganizesLatest { magazine: recipeOblavikMagazines(limit: 1) { edition year url thumbnailImageUrl } }"

  override fun name(): kotlin.String = "OblavikMaganizesLatest"

  /**
   * The id has to stay in step with the query text, so any edit to document() needs a new id.
   */
  override fun id(): kotlin.String = "0225362b39f5ebb60fd9fc1beb7275237e4b0ee4a069c38a5b8e5bf6e57082d4"

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // there are no variables
  }

  /**
   * Any two instances are equal because there are no fields, but an instance of a subclass is
   * unequal because the classes must match exactly.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    return (other::class == LatestMagazinesQuery::class)
  }

  /**
   * Every instance returns the same hash, which keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int = LatestMagazinesQuery::class.hashCode()
}
