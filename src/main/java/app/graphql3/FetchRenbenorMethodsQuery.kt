package app.graphql3

import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2
import app.adapters.ContentDeliveryGridOptionsInputAdapter
import app.graphql.adapters.FetchRenbenorMethodsData_ResponseAdapter
import app.model4.ContentDeliveryGridOptions

data class FetchRenbenorMethodsQuery(
    val options: ContentDeliveryGridOptions,
) : G_2<FetchRenbenorMethodsQuery.Data> {

    /**
     * The data classes below mirror this selection, and the response adapter reads them in this
     * shape.
     */
    override fun b(): String = "query FetchRenbenorMethods(\$options: ContentDeliveryGridOptions!) { " +
                "contentDeliveryGrid(options: \$options) { " +
                "configuration { " +
                "renbenorMethods { " +
                "text title icon isVisible type sustainableSlotsTitle sustainableSlotsDescription" +
                " } } } }"

    override fun id(): String = "ec483997323932b13552f24a5ab84e34e862a3b00595540ea0e91f9d0bb47e5c"

    override fun name(): String = "FetchRenbenorMethods"

    /**
     * The variable name written here must match the $options name declared in the query text.
     */
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        writer.J1("options")
        // Non-null wrapping matches the ContentDeliveryGridOptions! type, so options is always
        // written.
        d_2.c(ContentDeliveryGridOptionsInputAdapter, false).b(writer, customScalarAdapters, options)
    }

    override fun a(): B_2 =
        d_2.c(FetchRenbenorMethodsData_ResponseAdapter, false)

    data class Data(
        val contentDeliveryGrid: ContentDeliveryGrid?,
    ) : C_2.a_2

    data class ContentDeliveryGrid(
        val configuration: Configuration,
    )

    data class Configuration(
        val renbenorMethods: List<RenbenorMethod>,
    )

    data class RenbenorMethod(
        val text: String,
        val title: String,
        val icon: String,
        val isVisible: Boolean,
        val type: String,
        val sustainableSlotsTitle: String?,
        val sustainableSlotsDescription: String?,
    )
}
