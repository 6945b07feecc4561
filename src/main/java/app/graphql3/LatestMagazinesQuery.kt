package app.graphql3

import adapters.LatestMagazinesAdapter__Adapter__Data

@Suppress("DEPRECATION")
class LatestMagazinesQuery(
) : G6.G_2<LatestMagazinesQuery.Data> {
  @Suppress("DEPRECATION")
  data class Data(
    val magazine: List<Magazine>,
  ) : G6.C_2.a_2

  @Suppress("DEPRECATION")
  data class Magazine(
    val edition: String,
    val year: Int,
    val url: String,
    val thumbnailImageUrl: String,
  )

  override fun a(): G6.B_2<Data> = G6.d_2.c(LatestMagazinesAdapter__Adapter__Data, false)

  /**
   * The operation name keeps its own spelling and must equal name(), and the limit of 1 means the
   * list holds at most one magazine.
   */
  override fun b(): kotlin.String =
    "query OblavikMaganizesLatest { magazine: recipeOblavikMagazines(limit: 1) { edition year url thumbnailImageUrl } }"

  override fun name(): kotlin.String = "OblavikMaganizesLatest"

  /**
   * The id has to stay in step with the query text, so any edit to b() needs a new id.
   */
  override fun id(): kotlin.String = "0225362b39f5ebb60fd9fc1beb7275237e4b0ee4a069c38a5b8e5bf6e57082d4"

  override fun c(writer: K6.g_2, customScalarAdapters: G6.p_2) {
    // there are no variables
  }

  /**
   * The query has no fields, so any two instances are equal by class alone.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    return (other::class == LatestMagazinesQuery::class)
  }

  /**
   * Hashing by class keeps hashCode consistent with equals, and every instance gets the same
   * value.
   */
  override fun hashCode(): Int = LatestMagazinesQuery::class.hashCode()
}
