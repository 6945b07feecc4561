/*
 * Reads and writes the personalized advertisement returned by FetchPersonalizedAdvertisementQuery.
 * It has nine fields: six plain strings, a colors object, a list of images and a call-to-action
 * object. fromJson collects each field by its RESPONSE_NAMES index and passes nested values to
 * TextBackgroundAdapter2, ImageAdapter10 and TextLinksAdapter. toJson writes the same nine keys in
 * the same order through the same adapters. Both methods work inside an object the caller has
 * already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPersonalizedAdvertisementQuery

internal class CreativeAdapter : Adapter<FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized {
        var creativeId: String? = null
        var lineItemId: String? = null
        var colors: FetchPersonalizedAdvertisementQuery.Colors? = null
        var title: String? = null
        var images: List<FetchPersonalizedAdvertisementQuery.Image>? = null
        var cta: FetchPersonalizedAdvertisementQuery.Cta? = null
        var viewableImpressionCounter: String? = null
        var trackedImpressionCounter: String? = null
        var clickTag: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> creativeId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lineItemId = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) makes the wrapper open and close the nested colors object around
                // TextBackgroundAdapter2's field reads, without buffering it first.
                2 -> colors = TextBackgroundAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and obj(false) reads each element object. An empty
                // array gives an empty list, and nothing here wraps the list or its elements in
                // nullable().
                4 -> images = ImageAdapter10.INSTANCE.obj(false).list().fromJson(reader, customScalarAdapters)
                5 -> cta = TextLinksAdapter.obj(false).fromJson(reader, customScalarAdapters)
                6 -> viewableImpressionCounter = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> trackedImpressionCounter = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> clickTag = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All nine fields are required. A single missing key leaves its variable null and the
        // matching !! throws, so a partial advertisement is never returned.
        return FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized(
            creativeId = creativeId!!,
            lineItemId = lineItemId!!,
            colors = colors!!,
            title = title!!,
            images = images!!,
            cta = cta!!,
            viewableImpressionCounter = viewableImpressionCounter!!,
            trackedImpressionCounter = trackedImpressionCounter!!,
            clickTag = clickTag!!
        )
    }

    /**
     * Key order follows RESPONSE_NAMES. The nested values use the same obj(false) and list()
     * wrappers as fromJson, so fromJson can read the written JSON back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized) {
        writer.name("creativeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.creativeId)
        writer.name("lineItemId")
        StringAdapter.toJson(writer, customScalarAdapters, value.lineItemId)
        writer.name("colors")
        TextBackgroundAdapter2.obj(false).toJson(writer, customScalarAdapters, value.colors)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("images")
        ImageAdapter10.INSTANCE.obj(false).list().toJson(writer, customScalarAdapters, value.images)
        writer.name("cta")
        TextLinksAdapter.obj(false).toJson(writer, customScalarAdapters, value.cta)
        writer.name("viewableImpressionCounter")
        StringAdapter.toJson(writer, customScalarAdapters, value.viewableImpressionCounter)
        writer.name("trackedImpressionCounter")
        StringAdapter.toJson(writer, customScalarAdapters, value.trackedImpressionCounter)
        writer.name("clickTag")
        StringAdapter.toJson(writer, customScalarAdapters, value.clickTag)
    }

    companion object {
        val INSTANCE = CreativeAdapter()

        /**
         * Each name's position in this list is the number its when branch in fromJson tests, so
         * reordering names without reordering the branches puts values into the wrong fields.
         */
        val RESPONSE_NAMES = listOf("creativeId", "lineItemId", "colors", "title", "images", "cta", "viewableImpressionCounter", "trackedImpressionCounter", "clickTag")
    }
}
