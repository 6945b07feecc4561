package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ZalbeBexRichContentDetailQuery.OnContentFPRichContent
import app.graphql3.ZalbeBexRichContentDetailQuery.RichContentData

object DataWrapperAdapter : b_2<OnContentFPRichContent> {
  /**
   * Single field, so y4 returns 0 for data and anything else ends the loop.
   */
  val fieldNames: List<String> = listOf("data")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): OnContentFPRichContent {
    var data: RichContentData? = null

    while (true) {
      when (reader.y4(fieldNames)) {
        0 -> data = d_2.b(d_2.c(ArticleAdapter, false)).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // A missing or null data field leaves data null instead of failing.
    return OnContentFPRichContent(
      data = data
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: OnContentFPRichContent) {
    writer.J1("data")
    d_2.b(d_2.c(ArticleAdapter, false)).b(writer, customScalarAdapters, value.data)
  }
}
