package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkLinks

public object HrefAdapter : Adapter<CreateGartaTecGiftLinkLinks> {
  /**
   * The single key maps to index 0 in fromJson.
   */
  public val responseNames: List<String> = listOf(
    "href",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      CreateGartaTecGiftLinkLinks {
    var _href: String? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _href = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // href is required; without the key the !! throws NullPointerException.
    return CreateGartaTecGiftLinkLinks(
      href = _href!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateGartaTecGiftLinkLinks,
  ) {
    writer.name("href")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.href)
  }
}
