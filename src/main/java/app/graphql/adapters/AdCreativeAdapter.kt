package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Advertisement
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Colors
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Cta
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Image

public object AdCreativeAdapter : b_2<Advertisement> {
  /**
   * Position in this list is the index the reader's field lookup returns, so the when branches
   * below depend on this exact order.
   */
  public val responseNames: List<String> = listOf(
    "creativeId",
    "lineItemId",
    "colors",
    "title",
    "images",
    "cta",
    "viewableImpressionCounter",
    "trackedImpressionCounter",
    "clickTag",
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): Advertisement {
    var creativeId: String? = null
    var lineItemId: String? = null
    var colors: Colors? = null
    var title: String? = null
    var images: List<Image>? = null
    var cta: Cta? = null
    var viewableImpressionCounter: String? = null
    var trackedImpressionCounter: String? = null
    var clickTag: String? = null
    // Fields may arrive in any order; the loop ends once the lookup returns an index outside the
    // list.
    while (true) {
      when (reader.y4(responseNames)) {
        0 -> creativeId = d_2.a.a(reader, customScalarAdapters)
        1 -> lineItemId = d_2.a.a(reader, customScalarAdapters)
        2 -> colors = d_2.c(TextBackgroundAdapter, false).a(reader, customScalarAdapters)
        3 -> title = d_2.a.a(reader, customScalarAdapters)
        // A list of non-null image objects, each read through ImageRenditionAdapter.
        4 -> images = d_2.a(d_2.c(ImageRenditionAdapter, false)).a(reader, customScalarAdapters)
        5 -> cta = d_2.c(TextWithLinksAdapter, false).a(reader, customScalarAdapters)
        6 -> viewableImpressionCounter = d_2.a.a(reader, customScalarAdapters)
        7 -> trackedImpressionCounter = d_2.a.a(reader, customScalarAdapters)
        8 -> clickTag = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required here; a field absent from the response throws a NullPointerException
    // at its !! rather than producing a partial Advertisement.
    return Advertisement(
      creativeId = creativeId!!,
      lineItemId = lineItemId!!,
      colors = colors!!,
      title = title!!,
      images = images!!,
      cta = cta!!,
      viewableImpressionCounter = viewableImpressionCounter!!,
      trackedImpressionCounter = trackedImpressionCounter!!,
      clickTag = clickTag!!,
    )
  }

  /**
   * Writes the fields in the same order as responseNames, each name just before its value.
   */
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: Advertisement,
  ) {
    writer.J1("creativeId")
    d_2.a.b(writer, customScalarAdapters, value.creativeId)
    writer.J1("lineItemId")
    d_2.a.b(writer, customScalarAdapters, value.lineItemId)
    writer.J1("colors")
    d_2.c(TextBackgroundAdapter, false).b(writer, customScalarAdapters, value.colors)
    writer.J1("title")
    d_2.a.b(writer, customScalarAdapters, value.title)
    writer.J1("images")
    d_2.a(d_2.c(ImageRenditionAdapter, false)).b(writer, customScalarAdapters, value.images)
    writer.J1("cta")
    d_2.c(TextWithLinksAdapter, false).b(writer, customScalarAdapters, value.cta)
    writer.J1("viewableImpressionCounter")
    d_2.a.b(writer, customScalarAdapters, value.viewableImpressionCounter)
    writer.J1("trackedImpressionCounter")
    d_2.a.b(writer, customScalarAdapters, value.trackedImpressionCounter)
    writer.J1("clickTag")
    d_2.a.b(writer, customScalarAdapters, value.clickTag)
  }
}
