/*
 * Converts the price object of the bonus segments query, made of optional now and was objects and
 * an optional label string, between JSON and Kotlin. now and was go through fragment adapters
 * wrapped by obj(true), while label uses NullableStringAdapter; none of the three fields is
 * required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BonusSegmentsQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NowWasLabelAdapter : Adapter<BonusSegmentsQuery.Price> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusSegmentsQuery.Price {
        var _now: BonusSegmentsQuery.Now? = null
        var _was: BonusSegmentsQuery.Was? = null
        var _label: kotlin.String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // obj(true) buffers the whole now object before TypeNameFragmentAdapter reads it;
                // toJson wraps the same adapter with obj(true) too, so both directions match.
                0 -> _now = TypeNameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> _was = TypenameFragmentAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Because none of the three values is checked with !!, an empty price object gives a Price
        // with now, was and label all null.
        return BonusSegmentsQuery.Price(
            now = _now,
            was = _was,
            label = _label
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusSegmentsQuery.Price) {
        writer.name("now")
        TypeNameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.now)
        writer.name("was")
        TypenameFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.was)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }

    val RESPONSE_KEYS = listOf("now", "was", "label")
}
