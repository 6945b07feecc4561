package app.graphql.adapters

import app.ixnobex.ImageAdapter7
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.LoyaltyProgramQuery

internal class TypenameDataAdapter : Adapter3<LoyaltyProgramQuery.HeroBannerImage> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.HeroBannerImage {
        var typeName: String? = null

        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop stops at the first name not in RESPONSE_NAMES; M is called before ImageAdapter7
        // reads its own fields from the same reader.
        reader.M()
        val imageFragment = ImageAdapter7.INSTANCE.readImage(reader, customScalarAdapters)

        return LoyaltyProgramQuery.HeroBannerImage(
            typeName = typeName!!,
            imageFragment = imageFragment
        )
    }

    /**
     * Image fields follow __typename in the same object, mirroring how a reads them back.
     */
    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.HeroBannerImage) {
        writer.J1("__typename")
        Adapters.a.b(writer, customScalarAdapters, value.typeName)
        ImageAdapter7.INSTANCE.writeImage(writer, customScalarAdapters, value.imageFragment)
    }

    companion object {
        val INSTANCE = TypenameDataAdapter()

        /**
         * Only __typename is matched here; the image fields are left to ImageAdapter7.
         */
        val RESPONSE_NAMES = listOf("__typename")
    }
}
