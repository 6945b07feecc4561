package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.adapters.LocaleAdapter
import app.graphql3.RecipeVariantsQuery.Origin
import app.model4.RecipeOriginType

public object HostEndpointAltAdapter : b_2<Origin> {
  /**
   * Index order here must match the when branches that read hostName, type and url.
   */
  public val responseNames: List<String> = listOf(
    "hostName",
    "type",
    "url",
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): Origin {
    var hostName: String? = null
    var type: RecipeOriginType? = null
    var url: String? = null
    while (true) {
      when (reader.y4(responseNames)) {
        0 -> hostName = d_2.f.a(reader, customScalarAdapters)
        // type goes through a nullable wrapper around LocaleAdapter, so null is passed through.
        1 -> type = d_2.b(LocaleAdapter).a(reader, customScalarAdapters)
        2 -> url = d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are optional; an empty object yields an Origin full of nulls.
    return Origin(
      hostName = hostName,
      type = type,
      url = url,
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: Origin,
  ) {
    writer.J1("hostName")
    d_2.f.b(writer, customScalarAdapters, value.hostName)
    writer.J1("type")
    d_2.b(LocaleAdapter).b(writer, customScalarAdapters, value.type)
    writer.J1("url")
    d_2.f.b(writer, customScalarAdapters, value.url)
  }
}
