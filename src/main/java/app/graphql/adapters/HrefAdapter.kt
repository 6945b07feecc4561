/*
 * Converts the links object returned by the CreateGartaTecGiftLink mutation, which carries a
 * single required href string, to and from JSON.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateGartaTecGiftLinkMutation.Links as CreateGartaTecGiftLinkLinks
import com.apollographql.apollo3.api.StringAdapter

public object HrefAdapter : Adapter<CreateGartaTecGiftLinkLinks> {
  public val responseNames: List<String> = listOf(
    "href",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateGartaTecGiftLinkLinks {
    var _href: String? = null

    // If "href" occurs more than once, each read overwrites the previous one, so the last value
    // wins.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _href = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without href fails at the !! instead of producing a link object with no href.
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
    StringAdapter.toJson(writer, customScalarAdapters, value.href)
  }
}
