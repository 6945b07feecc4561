/*
 * Reads and writes BonusProductFragment.Availability, including its nested online and offline
 * status objects. fromJson gathers six fields into nullable locals as the reader names them. It
 * hands the two nested objects to StatusAdapter2 and StatusAdapter, each wrapped by obj(false),
 * and checks the required fields only when it builds the result. toJson emits the fields in
 * fieldNames order, reuses the same nested adapters and leaves the surrounding braces to its
 * caller.
 */
package app.ixnobex

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object ProductAvailabilityAdapter : Adapter<BonusProductFragment.Availability> {

    /**
     * The index order here is what selectName returns, so it must line up with branches 0 to 5
     * below.
     */
    val fieldNames = listOf("productId", "isOrderable", "isVisible", "online", "offline", "availabilityLabel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.Availability {
        var productId: Int? = null
        var isOrderable: Boolean? = null
        var isVisible: Boolean? = null
        var online: BonusProductFragment.Online? = null
        var offline: BonusProductFragment.Offline? = null
        var availabilityLabel: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> productId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> isOrderable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) opens and closes the nested JSON object around the status adapter's
                // own field reads and streams it rather than buffering it first.
                3 -> online = StatusAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                4 -> offline = StatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
                5 -> availabilityLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // isOrderable, isVisible, online and offline are required, and a missing one makes !!
        // throw NullPointerException. productId and availabilityLabel may stay null.
        return BonusProductFragment.Availability(
            productId = productId,
            isOrderable = isOrderable!!,
            isVisible = isVisible!!,
            online = online!!,
            offline = offline!!,
            availabilityLabel = availabilityLabel
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.Availability) {
        writer.name("productId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.productId)
        writer.name("isOrderable")
        `BooleanAdapter`.toJson(writer, customScalarAdapters, value.isOrderable)
        writer.name("isVisible")
        `BooleanAdapter`.toJson(writer, customScalarAdapters, value.isVisible)
        writer.name("online")
       // The writes use the same obj(false) wrapping as fromJson, so the nested object is written
       // in the shape the reader expects.
       StatusAdapter2.obj(false).toJson(writer, customScalarAdapters, value.online)
        writer.name("offline")
       StatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.offline)
        writer.name("availabilityLabel")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.availabilityLabel)
    }
}
