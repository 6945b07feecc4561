/*
 * Defines a GraphQL query that takes a ContentDeliveryGridOptions input and reads the title and
 * text of the delivery address nested under contentDeliveryGrid.communications. serializeVariables
 * writes the options value as the single variable, and ContentDeliveryGridAdapter3 decodes the
 * response into the nested Data classes. Because this is a data class, two queries are equal only
 * when their options are equal.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.adapters.TargetingInputAdapter
import app.graphql.adapters.ContentDeliveryGridAdapter3
import app.model4.ContentDeliveryGridOptions
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

data class FetchDeliveryAddressQuery(
    val options: ContentDeliveryGridOptions,
) : Query<FetchDeliveryAddressQuery.Data> {

    override fun id(): String {
        return "29c5e959bccaeb9ee945d4cd9ab6da62e3d7dea52d64e3b3246258f9505f0513"
    }

    override fun name(): String {
        return "FetchDeliveryAddress"
    }

    // GraphQL document of the operation
    override fun document(): String {
        // ${'$'} puts a literal dollar sign inside the raw string, so the text sent reads $options
        // instead of starting a Kotlin string template.
        return """
        query FetchDeliveryAddress(${'$'}options: ContentDeliveryGridOptions!) { contentDeliveryGrid(options: ${'$'}options) { communications { deliveryAddress { title text } } } }
        """.trimIndent()
    }

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The member name has to be written before its value, and it must match the $options
        // variable declared in the document.
        writer.name("options")
        // The query declares this input as non-null, and the Kotlin property is non-null too, so a
        // value is always written here.
        TargetingInputAdapter.obj(false).toJson(writer, customScalarAdapters, options)
    }


    // Adapter that reads the response data
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = ContentDeliveryGridAdapter3.obj(false)

    /**
     * Readers must check for null at the grid, deliveryAddress, title and text levels; once a grid
     * is present, only communications is guaranteed non-null.
     */
    data class Data(val contentDeliveryGrid: ContentDeliveryGrid?) : Query.Data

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
