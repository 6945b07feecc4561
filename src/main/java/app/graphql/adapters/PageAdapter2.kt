package app.graphql.adapters

import app.graphql3.BubblesListQuery

/**
 * Reads and writes one page record field by field; the field order in RESPONSE_NAMES drives the
 * index matched in the read loop.
 */
object PageAdapter2 : G6.b_2<BubblesListQuery.Data3> {
  val RESPONSE_NAMES = listOf("id", "title", "description", "zalbeBexId", "heroImage", "video")

  /**
   * Fields may arrive in any order; the loop ends on any index outside 0..5, and id, title and
   * zalbeBexId must have been read or the `!!` below throws.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): BubblesListQuery.Data3 {
    var id: Int? = null
    var title: String? = null
    var description: String? = null
    var zalbeBexId: String? = null
    var heroImage: BubblesListQuery.HeroImage1? = null
    var video: BubblesListQuery.Video2? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> id = G6.d_2.b.a(reader, customScalarAdapters) as Int?
        1 -> title = G6.d_2.a.a(reader, customScalarAdapters) as String?
        2 -> description = G6.d_2.f.a(reader, customScalarAdapters)
        3 -> zalbeBexId = G6.d_2.a.a(reader, customScalarAdapters) as String?
        4 -> heroImage = G6.d_2.b(G6.d_2.c(ImageAdapter5, false)).a(reader, customScalarAdapters) as BubblesListQuery.HeroImage1?
        5 -> video = G6.d_2.b(G6.d_2.c(StreamsAdapter2, false)).a(reader, customScalarAdapters) as BubblesListQuery.Video2?
        else -> break
      }
    }

    return BubblesListQuery.Data3(
      id = id!!,
      title = title!!,
      description = description,
      zalbeBexId = zalbeBexId!!,
      heroImage = heroImage,
      video = video
    )
  }

  /**
   * Writes every field, including null heroImage, video and description, in the same order as
   * RESPONSE_NAMES.
   */
  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: BubblesListQuery.Data3) {
    writer.J1("id")
    G6.d_2.b.b(writer, customScalarAdapters, value.id)
    writer.J1("title")
    G6.d_2.a.b(writer, customScalarAdapters, value.title)
    writer.J1("description")
    G6.d_2.f.b(writer, customScalarAdapters, value.description)
    writer.J1("zalbeBexId")
    G6.d_2.a.b(writer, customScalarAdapters, value.zalbeBexId)
    writer.J1("heroImage")
    G6.d_2.b(G6.d_2.c(ImageAdapter5, false)).b(writer, customScalarAdapters, value.heroImage)
    writer.J1("video")
    G6.d_2.b(G6.d_2.c(StreamsAdapter2, false)).b(writer, customScalarAdapters, value.video)
  }
}
