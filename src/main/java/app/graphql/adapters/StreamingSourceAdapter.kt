package app.graphql.adapters

import app.adapters.LocaleAdapter
import app.graphql3.MemberRecipeQuery
import app.model4.RecipeOriginType

/**
 * Reads a member recipe origin; all three fields are optional and default to null when absent.
 */
object StreamingSourceAdapter : G6.b_2<MemberRecipeQuery.Origin> {
  val RESPONSE_NAMES = listOf("hostName", "type", "url")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): MemberRecipeQuery.Origin {
    var hostName: String? = null
    var type: RecipeOriginType? = null
    var url: String? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> hostName = G6.d_2.f.a(reader, customScalarAdapters)
        // The type is read through LocaleAdapter with a null wrapper, so a null type is allowed.
        1 -> type = G6.d_2.b(LocaleAdapter).a(reader, customScalarAdapters) as RecipeOriginType?
        2 -> url = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return MemberRecipeQuery.Origin(
      hostName = hostName,
      type = type,
      url = url
    )
  }

  /**
   * Writes all three fields in RESPONSE_NAMES order, nulls included.
   */
  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: MemberRecipeQuery.Origin) {
    writer.J1("hostName")
    G6.d_2.f.b(writer, customScalarAdapters, value.hostName)
    writer.J1("type")
    G6.d_2.b(LocaleAdapter).b(writer, customScalarAdapters, value.type)
    writer.J1("url")
    G6.d_2.f.b(writer, customScalarAdapters, value.url)
  }
}
