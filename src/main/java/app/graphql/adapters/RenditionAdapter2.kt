package app.graphql.adapters

import app.graphql3.RecipeStepByStepQuery
import app.model4.RenditionKey

/**
 * Reads one step image; only rendition is required, size and url may be null.
 */
object RenditionAdapter2 : G6.b_2<RecipeStepByStepQuery.RecipeImage> {
  val RESPONSE_NAMES = listOf("height", "rendition", "url", "width")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): RecipeStepByStepQuery.RecipeImage {
    var height: Int? = null
    var rendition: RenditionKey? = null
    var url: String? = null
    var width: Int? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> height = G6.d_2.h.a(reader, customScalarAdapters)
        // An unmatched raw string maps to RenditionKey.UNKNOWN__ instead of failing, so new server
        // values still parse.
        1 -> rendition = G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue -> RenditionKey.values().firstOrNull { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__ }
        2 -> url = G6.d_2.f.a(reader, customScalarAdapters)
        3 -> width = G6.d_2.h.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RecipeStepByStepQuery.RecipeImage(
      height = height,
      rendition = rendition!!,
      url = url,
      width = width
    )
  }

  /**
   * The rendition is written as its raw string, so UNKNOWN__ writes its own raw value, not the
   * string that was read.
   */
  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: RecipeStepByStepQuery.RecipeImage) {
    writer.J1("height")
    G6.d_2.h.b(writer, customScalarAdapters, value.height)
    writer.J1("rendition")
    writer.S2(value.rendition.rawValue)
    writer.J1("url")
    G6.d_2.f.b(writer, customScalarAdapters, value.url)
    writer.J1("width")
    G6.d_2.h.b(writer, customScalarAdapters, value.width)
  }
}
