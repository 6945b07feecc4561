/*
 * Describes a GraphQL query that fetches the opening hours of one pickup location by its integer
 * id. serializeVariables writes that id as the only variable. The response is parsed through the
 * adapter from adapter() into Data, whose pickupLocation is nullable and holds one OpeningHour per
 * date, each with a list of from/to blocks.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.PickupLocationAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

data class FetchPickupLocationQuery(
    val id: Int,
) : Query<FetchPickupLocationQuery.Data> {
    override fun name(): String = "FetchPickupLocation"

    override fun id(): String = "228f8fed40413c1ecd07e2566091305e2a90b75c6253ab9914c13ed740c14268"

    override fun document(): String =
        """query FetchPickupLocation(${'$'}id: Int!) { pickupLocation(id: ${'$'}id) { openingHours { date blocks { from to } } } }"""

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("id")
        // The id is declared Int! in the document, so it is always written as a JSON number.
        IntAdapter.toJson(writer, customScalarAdapters, this.id)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): ObjectAdapter<Data> = PickupLocationAdapter.obj(false)

    /**
     * Opening hours of a point
     */
    data class PickupLocation(
        val openingHours: List<OpeningHour>,
    )

    /**
     * from and to stay as strings; no conversion to times happens in this class.
     */
    data class Block(
        val from: String,
        val to: String,
    )

    data class OpeningHour(
        val date: String,
        val blocks: List<Block>,
    )

    /**
     * Nullable because the pickupLocation field may come back null, for example for an id that
     * matches nothing.
     */
    data class Data(
        val pickupLocation: PickupLocation?,
    ) : Query.Data
}
