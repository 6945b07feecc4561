/*
 * Converts the non-personalized advertisement in a GraphQL response between JSON and the
 * Advertisement class. fromJson matches each incoming field name against responseNames and sends
 * its value to a String, nested-object or list adapter. It builds the result once the reader
 * reports no further match. toJson writes the same nine fields in list order, with colors, images
 * and cta going through AdColorsAdapter, ImageRenditionAdapter and TextWithLinksAdapter wrapped
 * with obj.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.AdvertisementNonPersonalized as Advertisement
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Colors
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Cta
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Image

public object AdCreativeAdapter : Adapter<Advertisement> {
  /**
   * Position in this list is the index selectName returns, and the when branches in fromJson
   * depend on it. Moving "title" ahead of "colors" without renumbering the branches would give
   * title index 2 and send its value to AdColorsAdapter.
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

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Advertisement {
    var creativeId: String? = null
    var lineItemId: String? = null
    var colors: Colors? = null
    var title: String? = null
    var images: List<Image>? = null
    var cta: Cta? = null
    var viewableImpressionCounter: String? = null
    var trackedImpressionCounter: String? = null
    var clickTag: String? = null
    // Fields may arrive in any order. The loop ends when selectName returns an index that no
    // branch handles, and any field never seen stays null.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> creativeId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lineItemId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> colors = AdColorsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() reads a JSON array and applies the object adapter to each element, so "images":
        // [{...}, {...}] yields a two-item List<Image>.
        4 -> images = ImageRenditionAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        5 -> cta = TextWithLinksAdapter.obj(false).fromJson(reader, customScalarAdapters)
        6 -> viewableImpressionCounter = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> trackedImpressionCounter = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> clickTag = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All nine fields are required: a field missing from the JSON stays null, and its !! throws a
    // NullPointerException before an Advertisement is built.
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

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Advertisement,
  ) {
    // Only the fields are written here; the enclosing JSON object is opened and closed by whoever
    // calls this adapter, for example an obj() wrapper.
    writer.name("creativeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.creativeId)
    writer.name("lineItemId")
    StringAdapter.toJson(writer, customScalarAdapters, value.lineItemId)
    writer.name("colors")
    AdColorsAdapter.obj(false).toJson(writer, customScalarAdapters, value.colors)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("images")
    ImageRenditionAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.images)
    writer.name("cta")
    TextWithLinksAdapter.obj(false).toJson(writer, customScalarAdapters, value.cta)
    writer.name("viewableImpressionCounter")
    StringAdapter.toJson(writer, customScalarAdapters, value.viewableImpressionCounter)
    writer.name("trackedImpressionCounter")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackedImpressionCounter)
    writer.name("clickTag")
    StringAdapter.toJson(writer, customScalarAdapters, value.clickTag)
  }
}
