package app.graphql.adapters

import app.ixnobex.ContentMobileImageSetBasicAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.GetCmsHeaderQuery

internal class TypenameFragmentAdapter5 : Adapter3<GetCmsHeaderQuery.Sticker> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetCmsHeaderQuery.Sticker {
        var typename: String? = null

        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> typename = Adapters.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only __typename is consumed by the loop; M is called before handing the same reader to
        // the fragment adapter, which then reads the fragment's fields.
        reader.M()
        val contentMobileImageSetBasic = ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)

        return GetCmsHeaderQuery.Sticker(
            typename = typename!!,
            contentMobileImageSetBasic = contentMobileImageSetBasic
        )
    }

    /**
     * The fragment's fields are written right after __typename into the same object, not under a
     * nested key.
     */
    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCmsHeaderQuery.Sticker) {
        writer.J1("__typename")
        Adapters.a.b(writer, customScalarAdapters, value.typename)
        ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.contentMobileImageSetBasic)
    }

    companion object {
        val INSTANCE = TypenameFragmentAdapter5()

        /**
         * Only __typename is matched here; every other field is left for
         * ContentMobileImageSetBasicAdapter.
         */
        val RESPONSE_NAMES = listOf("__typename")
    }
}
