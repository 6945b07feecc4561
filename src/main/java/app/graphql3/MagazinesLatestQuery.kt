// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3


class MagazinesLatestQuery {
  data class Magazine(
    val edition: String,
    val year: Int,
    val url: String,
    val thumbnailImageUrl: String
  )

  data class MagazinesLatestData(
    val magazines: List<Edition>
  )

}
