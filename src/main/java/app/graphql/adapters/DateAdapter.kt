/*
 * Maps the cancellation part of a subscription status response between JSON and a Cancellation
 * value, reading and writing one optional date field through the nullable LocalDate adapter.
 */
package app.graphql.adapters

import adapters.LocalDateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql3.SubscriptionStatusQuery.Cancellation
import java.time.LocalDate

internal object DateAdapter : Adapter<Cancellation> {
    private val RESPONSE_NAMES = listOf("date")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cancellation {
        var date: LocalDate? = null
        // The loop runs while the selected name is the only listed one, and any other result ends
        // the read, so a missing or null date leaves date as null instead of failing.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            date = LocalDateAdapter.nullable().fromJson(reader, customScalarAdapters)
        }
        return Cancellation(
                date = date
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Cancellation) {
        writer.name("date")
        LocalDateAdapter.nullable().toJson(writer, customScalarAdapters, value.date)
    }
}
