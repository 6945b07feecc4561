package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchPersonalizedAdvertisementQuery

internal class CreativeAdapter : Adapter3<FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized {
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
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> creativeId = Adapters.a.a(reader, customScalarAdapters)
                1 -> lineItemId = Adapters.a.a(reader, customScalarAdapters)
                // colors and cta are nested objects read by their own adapters; the false argument
                // is passed the same way on the write side.
                2 -> colors = Adapters.c(TextBackgroundAdapter2.INSTANCE, false).a(reader, customScalarAdapters)
                3 -> title = Adapters.a.a(reader, customScalarAdapters)
                // images is a list of nested image objects; the list itself and each element must
                // be non-null here, as the !! and the element type show.
                4 -> images = Adapters.a(Adapters.c(ImageAdapter10.INSTANCE, false)).a(reader, customScalarAdapters)
                5 -> cta = Adapters.c(TextLinksAdapter.INSTANCE, false).a(reader, customScalarAdapters)
                6 -> viewableImpressionCounter = Adapters.a.a(reader, customScalarAdapters)
                7 -> trackedImpressionCounter = Adapters.a.a(reader, customScalarAdapters)
                8 -> clickTag = Adapters.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // All nine fields are required: a missing or null one makes its !! throw, and the whole
        // advertisement is then not built.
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
     * Writes the fields in the order of RESPONSE_NAMES, using the same adapter per field as a, so
     * writing then reading returns equal values.
     */
    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPersonalizedAdvertisementQuery.AdvertisementPersonalized) {
        writer.J1("creativeId")
        Adapters.a.b(writer, customScalarAdapters, value.creativeId)
        writer.J1("lineItemId")
        Adapters.a.b(writer, customScalarAdapters, value.lineItemId)
        writer.J1("colors")
        Adapters.c(TextBackgroundAdapter2.INSTANCE, false).b(writer, customScalarAdapters, value.colors)
        writer.J1("title")
        Adapters.a.b(writer, customScalarAdapters, value.title)
        writer.J1("images")
        Adapters.a(Adapters.c(ImageAdapter10.INSTANCE, false)).b(writer, customScalarAdapters, value.images)
        writer.J1("cta")
        Adapters.c(TextLinksAdapter.INSTANCE, false).b(writer, customScalarAdapters, value.cta)
        writer.J1("viewableImpressionCounter")
        Adapters.a.b(writer, customScalarAdapters, value.viewableImpressionCounter)
        writer.J1("trackedImpressionCounter")
        Adapters.a.b(writer, customScalarAdapters, value.trackedImpressionCounter)
        writer.J1("clickTag")
        Adapters.a.b(writer, customScalarAdapters, value.clickTag)
    }

    companion object {
        val INSTANCE = CreativeAdapter()

        /**
         * Order of these names fixes the indices 0 to 8 handled in the when; a new field needs
         * both a new name here and a matching branch.
         */
        val RESPONSE_NAMES = listOf("creativeId", "lineItemId", "colors", "title", "images", "cta", "viewableImpressionCounter", "trackedImpressionCounter", "clickTag")
    }
}
