package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.ixnobex.ImageAdapter7
import app.graphql3.LoyaltyProgramQuery

object TypenameAdapter5 : b_2<LoyaltyProgramQuery.ProductImage> {

    val RESPONSE_KEYS = listOf("__typename")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): LoyaltyProgramQuery.ProductImage {
        var _typeName: String? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                0 -> _typeName = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter reads it whole
        reader.M()
        val _imageFragment = ImageAdapter7.readImage(reader, customScalarAdapters)

        return LoyaltyProgramQuery.ProductImage(
            typeName = _typeName!!,
            imageFragment = _imageFragment
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: LoyaltyProgramQuery.ProductImage
    ) {
        writer.J1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typeName)

        // This bare reference discards its value. Only the writeImage call below emits output.
        ImageAdapter7.FIELD_NAMES
        ImageAdapter7.writeImage(writer, customScalarAdapters, value.imageFragment)
    }
}
