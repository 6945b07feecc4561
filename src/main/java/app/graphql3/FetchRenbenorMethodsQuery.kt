/*
 * Defines an Apollo GraphQL query that fetches the renbenorMethods list from the configuration of
 * contentDeliveryGrid, given one options input. The client sends document(), id() and name(), and
 * serializeVariables writes the options under the "options" key. adapter() parses the response
 * into the nested Data, ContentDeliveryGrid, Configuration and RenbenorMethod classes. Because it
 * is a data class, two instances with equal options are equal.
 */
package app.graphql3

import app.graphql.adapters.ContentDeliveryGridAdapter

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.TargetingInputAdapter
import app.model4.ContentDeliveryGridOptions

data class FetchRenbenorMethodsQuery(
    val options: ContentDeliveryGridOptions,
) : Query<FetchRenbenorMethodsQuery.Data> {

    /**
     * The selection lists the seven RenbenorMethod fields, and the nested classes below mirror
     * this shape, so a field added here also needs a matching property.
     */
    override fun document(): String = "query FetchRenbenorMethods(\$options: ContentDeliveryGridOptions!) { " +
                "contentDeliveryGrid(options: \$options) { " +
                "configuration { " +
                "renbenorMethods { " +
                "text title icon isVisible type sustainableSlotsTitle sustainableSlotsDescription" +
                " } } } }"

    /**
     * A fixed string, returned unchanged and not computed from document().
     */
    override fun id(): String = "ec483997323932b13552f24a5ab84e34e862a3b00595540ea0e91f9d0bb47e5c"

    override fun name(): String = "FetchRenbenorMethods"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The name is written before the value because JsonWriter pairs each name with the next
        // value written.
        writer.name("options")
        TargetingInputAdapter.obj(false).toJson(writer, customScalarAdapters, options)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<FetchRenbenorMethodsQuery.Data> =
        ContentDeliveryGridAdapter.obj(false)

    /**
     * contentDeliveryGrid is nullable, so a null grid yields Data(null). Below it only the two
     * sustainableSlots strings may be null.
     */
    data class Data(
        val contentDeliveryGrid: ContentDeliveryGrid?,
    ) : Query.Data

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
