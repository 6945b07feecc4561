/*
 * Converts the points object of the purchase stamp balance query between JSON and Kotlin, reading
 * three required integers by their position in RESPONSE_KEYS and writing them back in that same
 * order. Both directions use IntAdapter for each value, and fromJson never opens an object itself,
 * so the caller must already have entered the enclosing JSON object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PurchaseStampBalanceQuery

object BookletPointsAdapter : Adapter<PurchaseStampBalanceQuery.Points> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.Points {
        var _totalPoints: kotlin.Int? = null
        var _currentBookletPoints: kotlin.Int? = null
        var _fullBooklets: kotlin.Int? = null

        // Each case number is a position in RESPONSE_KEYS, so renaming or reordering that list
        // changes which variable a key fills.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _totalPoints = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _currentBookletPoints = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _fullBooklets = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Example: with fullBooklets absent, _fullBooklets stays null and its !! throws, even when
        // the other two counts were read.
        return PurchaseStampBalanceQuery.Points(
            totalPoints = _totalPoints!!,
            currentBookletPoints = _currentBookletPoints!!,
            fullBooklets = _fullBooklets!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.Points) {
        writer.name("totalPoints")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalPoints)
        writer.name("currentBookletPoints")
        IntAdapter.toJson(writer, customScalarAdapters, value.currentBookletPoints)
        writer.name("fullBooklets")
        IntAdapter.toJson(writer, customScalarAdapters, value.fullBooklets)
    }

    val RESPONSE_KEYS = listOf("totalPoints", "currentBookletPoints", "fullBooklets")
}
