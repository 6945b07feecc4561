/*
 * Maps a Delivery object holding one optional deliverer message string.
 */
package app.checkout6

import app.checkout6.OrderCalculation.Delivery
import com.apollographql.apollo3.api.NullableStringAdapter

object DeliveryAdapter: com.apollographql.apollo3.api.Adapter<Delivery> {
    val RESPONSE_NAMES = listOf("delivererMessage")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Delivery {
        var delivererMessage: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter turns a JSON null into a Kotlin null instead of failing.
                0 -> delivererMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so an object with no "delivererMessage" key, such as {}, still
        // yields Delivery(null).
        return Delivery(
          delivererMessage
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Delivery) {
        writer.name("delivererMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.delivererMessage)
    }
}
