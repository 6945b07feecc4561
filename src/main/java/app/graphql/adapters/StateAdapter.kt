/*
 * Converts an order of FetchOrderStateQuery, which carries only its state, between JSON and
 * FetchOrderStateQuery.Order. The state string is turned into an OrderState constant on reading
 * and back into its rawValue on writing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchOrderStateQuery
import app.model4.OrderState

object StateAdapter : Adapter<FetchOrderStateQuery.Order> {

    val RESPONSE_NAMES = listOf("state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOrderStateQuery.Order {
        var state: OrderState? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // A string that matches no OrderState rawValue yields OrderState.UNKNOWN__,
                    // and a missing state field leaves state null so the !! below throws.
                    val rawValue = reader.nextString()!!
                    state = OrderState.values().find { it.rawValue == rawValue } ?: OrderState.UNKNOWN__
                }
                else -> break
            }
        }
        return FetchOrderStateQuery.Order(
            state = state!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchOrderStateQuery.Order,
    ) {
        writer.name("state")
        // The raw string written here is the form that fromJson matches.
        writer.value(value.state.rawValue)
    }
}
