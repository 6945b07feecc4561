package app.graphql.adapters

import app.graphql3.RecipeStepByStepQuery.Streams

object VideoQualityAdapter : G6.b_2<Streams> {
  val RESPONSE_NAMES = listOf(
      "hd",
      "sd"
  )

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Streams {
    var hd: kotlin.String? = null
    var sd: kotlin.String? = null

    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // Both streams are optional; either or both may be null in the result.
        0 -> hd = G6.d_2.f.a(reader, customScalarAdapters)
        1 -> sd = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return Streams(
      hd = hd,
      sd = sd
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: Streams,
  ) {
    writer.J1("hd")
    G6.d_2.f.b(writer, customScalarAdapters, value.hd)

    writer.J1("sd")
    G6.d_2.f.b(writer, customScalarAdapters, value.sd)
  }
}
