package app.graphql3

import app.adapters.TargetingInputAdapter
import app.graphql.adapters.ContentDeliveryGridAdapter3
import app.model4.ContentDeliveryGridOptions
import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2

data class FetchDeliveryAddressQuery(
    val options: ContentDeliveryGridOptions,
) : G_2<FetchDeliveryAddressQuery.Data> {

    override fun id(): String {
        return "29c5e959bccaeb9ee945d4cd9ab6da62e3d7dea52d64e3b3246258f9505f0513"
    }

    override fun name(): String {
        return "FetchDeliveryAddress"
    }

    // GraphQL document of the operation
    override fun b(): String {
        return """
        query FetchDeliveryAddress(${'$'}options: ContentDeliveryGridOptions!) { contentDeliveryGrid(options: ${'$'}options) { communications { deliveryAddress { title text } } } }
        """.trimIndent()
    }

    // Writes the operation variables
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        writer.J1("options")
        // options is written as an input object through its own adapter; its fields must match the
        // ContentDeliveryGridOptions input type in the document.
        d_2.c(TargetingInputAdapter, false).b(writer, customScalarAdapters, options)
    }


    // Adapter that reads the response data
    override fun a(): B_2<Data> = d_2.c(ContentDeliveryGridAdapter3, false)

    /**
     * Every level except communications is nullable, so an absent grid, address, title or text
     * reads as null; communications itself must be present.
     */
    data class Data(val contentDeliveryGrid: ContentDeliveryGrid?) : C_2.a_2

    data class ContentDeliveryGrid(
        val communications: Communications,
    )

    data class Communications(
        val deliveryAddress: DeliveryAddress?,
    )

    data class DeliveryAddress(
        val title: String?,
        val text: String?,
    )


}
