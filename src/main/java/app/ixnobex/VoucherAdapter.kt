/*
 * Converts SubscriptionCurrent to and from a flat JSON object with ten fields. fromJson records
 * each field by its index in COUPON_FIELDS. It delegates the nested extension, originalPrice and
 * cancellation objects to PriceAdapter, MoneyAdapter and CancellationAdapter, each wrapped with
 * obj(). It then checks that every required value arrived, and toJson writes the same ten keys in
 * list order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoucherAdapter : Adapter<SubscriptionCurrent> {

    /**
     * Each name's position is the branch number used in fromJson, so adding or moving a key means
     * changing this list, the when branches, the constructor call and toJson together.
     */
    val COUPON_FIELDS = listOf(
        "code",
        "statusCode",
        "startDate",
        "extension",
        "originalPrice",
        "endDate",
        "cancellation",
        "isActive",
        "isCancellable",
        "isPromoCodeApplicable",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCurrent {
        var code: String? = null
        var statusCode: Int? = null
        var startDate: String? = null
        var extension: SubscriptionCurrent.Extension? = null
        var originalPrice: SubscriptionCurrent.SubscriptionPrice2? = null
        var endDate: String? = null
        var cancellation: SubscriptionCurrent.Cancellation? = null
        var isActive: Boolean? = null
        var isCancellable: Boolean? = null
        var isPromoCodeApplicable: Boolean? = null

        // Keys may arrive in any order; the loop ends on the first index outside 0 to 9.
        loop@ while (true) {
            when (reader.selectName(COUPON_FIELDS)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> statusCode = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets extension be JSON null, and an absent key also leaves it null.
                3 -> extension = PriceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // originalPrice uses obj() without nullable(), so unlike extension it has no null
                // path, and without true it is read straight from the stream with no buffering.
                4 -> originalPrice =
                    MoneyAdapter.obj().fromJson(reader, customScalarAdapters)

                // endDate may be JSON null or absent, and either way it stays null.
                5 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> cancellation =
                    CancellationAdapter.obj().fromJson(reader, customScalarAdapters)

                // The three flags go through BooleanAdapter, which is not nullable, so each one
                // must be a real boolean.
                7 -> isActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> isCancellable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> isPromoCodeApplicable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Eight of the values are required. For example, a reply with extension and endDate null
        // but isActive missing builds nothing and fails at isActive!! with NullPointerException.
        return SubscriptionCurrent(
            code = code!!,
            statusCode = statusCode!!,
            startDate = startDate!!,
            extension = extension,
            originalPrice = originalPrice!!,
            endDate = endDate,
            cancellation = cancellation!!,
            isActive = isActive!!,
            isCancellable = isCancellable!!,
            isPromoCodeApplicable = isPromoCodeApplicable!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCurrent) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("statusCode")
        IntAdapter.toJson(writer, customScalarAdapters, value.statusCode)
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("extension")
        // A null extension is written as JSON null, so the key is kept in the output.
        PriceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.extension)
        writer.name("originalPrice")
        MoneyAdapter.obj().toJson(writer, customScalarAdapters, value.originalPrice)
        writer.name("endDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        writer.name("cancellation")
        CancellationAdapter.obj().toJson(writer, customScalarAdapters, value.cancellation)
        writer.name("isActive")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
        writer.name("isCancellable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancellable)
        writer.name("isPromoCodeApplicable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPromoCodeApplicable)
    }
}
