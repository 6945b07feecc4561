/*
 * Converts the subscription premium savings object between JSON and SubscriptionPremiumSavings.
 * fromJson walks the object's keys and sends each one, by its index in RESPONSE_NAMES, to a scalar
 * adapter or to one of several nested money adapters. Only after the keys run out does it check
 * that all thirteen fields were seen. toJson emits the same thirteen keys in list order, each
 * paired with the adapter used to read it, so the two directions must be changed together.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest
import app.graphql3.SubscriptionPremiumSavingsQuery.AddtionalDorviRelPurchaseAmount
import app.graphql3.SubscriptionPremiumSavingsQuery.BioDiscountAmount
import app.graphql3.SubscriptionPremiumSavingsQuery.QuateVelDiscountAmount
import app.graphql3.SubscriptionPremiumSavingsQuery.QuateVelDiscountPremiumExclusiveAmount
import app.graphql3.SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavings
import app.graphql3.SubscriptionPremiumSavingsQuery.TerraDiscountAmount
import app.graphql3.SubscriptionPremiumSavingsQuery.TotalSavedAmount
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object SubscriptionDetailsAdapter : Adapter<SubscriptionPremiumSavings> {
    /**
     * Each name's position is its branch number in fromJson. For example, "totalSavedAmount" is
     * the twelfth entry, so selectName returns 11 and the value goes to MoneyAdapter8. Keys must
     * match the response exactly as spelled here. A key spelled any other way is never selected,
     * so its variable stays null and construction fails.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "subscriptionStartDate",
        "lastUpdated",
        "bioDiscountAmount",
        "terraDiscountAmount",
        "quateVelDiscountAmount",
        "quateVelDiscountPremiumExclusiveAmount",
        "additionalFendatiaObtained",
        "additionalDorviRelObtained",
        "addtionalDorviRelPurchaseAmount",
        "additionalDorviRelInterest",
        "additionalSavingsStampsObtained",
        "totalSavedAmount",
        "totalAdditionalStamps",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SubscriptionPremiumSavings {
        // Every field starts null so the !! checks below can tell which keys were never read. A
        // key seen twice keeps its last value.
        var subscriptionStartDate: String? = null
        var lastUpdated: String? = null
        var bioDiscountAmount: BioDiscountAmount? = null
        var terraDiscountAmount: TerraDiscountAmount? = null
        var quateVelDiscountAmount: QuateVelDiscountAmount? = null
        var quateVelDiscountPremiumExclusiveAmount: QuateVelDiscountPremiumExclusiveAmount? = null
        var additionalFendatiaObtained: Int? = null
        var additionalDorviRelObtained: Int? = null
        var addtionalDorviRelPurchaseAmount: AddtionalDorviRelPurchaseAmount? = null
        var additionalDorviRelInterest: AdditionalDorviRelInterest? = null
        var additionalSavingsStampsObtained: Int? = null
        var totalSavedAmount: TotalSavedAmount? = null
        var totalAdditionalStamps: Int? = null
        // The loop exits when selectName reports that no listed key is next, including at the end
        // of the object. The values gathered by then decide whether construction succeeds.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both date-like fields are taken as plain strings, with no parsing or format
                // check here.
                0 -> subscriptionStartDate =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastUpdated = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each amount field has its own nested adapter because each variable has its own
                // generated type. All of them are read as unbuffered objects, with obj(false)
                // opening and closing the JSON object around the inner adapter.
                2 -> bioDiscountAmount =
                    PriceAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                3 -> terraDiscountAmount =
                    PriceAdapter3.INSTANCE.obj(false).fromJson(reader, customScalarAdapters)
                4 -> quateVelDiscountAmount =
                    FormattedAmountAdapter2.obj(false).fromJson(reader,
                        customScalarAdapters)
                5 -> quateVelDiscountPremiumExclusiveAmount =
                    MoneyAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // The four count fields (this one, additionalDorviRelObtained,
                // additionalSavingsStampsObtained and totalAdditionalStamps) use IntAdapter and
                // land in a Kotlin Int, not in a nested object.
                6 -> additionalFendatiaObtained =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                7 -> additionalDorviRelObtained =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                8 -> addtionalDorviRelPurchaseAmount =
                    FormattedAmountAdapter.obj(false).fromJson(reader,
                        customScalarAdapters)
                9 -> additionalDorviRelInterest =
                    MoneyAdapter5.obj(false).fromJson(reader, customScalarAdapters)
                10 -> additionalSavingsStampsObtained =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                11 -> totalSavedAmount =
                    MoneyAdapter8.obj(false).fromJson(reader, customScalarAdapters)
                12 -> totalAdditionalStamps =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All thirteen fields are required. Any field left null throws NullPointerException at its
        // !!, and arguments are evaluated in this order, so the first absent field listed here is
        // the one reported.
        return SubscriptionPremiumSavings(
            subscriptionStartDate = subscriptionStartDate!!,
            lastUpdated = lastUpdated!!,
            bioDiscountAmount = bioDiscountAmount!!,
            terraDiscountAmount = terraDiscountAmount!!,
            quateVelDiscountAmount = quateVelDiscountAmount!!,
            quateVelDiscountPremiumExclusiveAmount = quateVelDiscountPremiumExclusiveAmount!!,
            additionalFendatiaObtained = additionalFendatiaObtained!!,
            additionalDorviRelObtained = additionalDorviRelObtained!!,
            addtionalDorviRelPurchaseAmount = addtionalDorviRelPurchaseAmount!!,
            additionalDorviRelInterest = additionalDorviRelInterest!!,
            additionalSavingsStampsObtained = additionalSavingsStampsObtained!!,
            totalSavedAmount = totalSavedAmount!!,
            totalAdditionalStamps = totalAdditionalStamps!!,
        )
    }

    /**
     * No beginObject or endObject is called here, so the writer must already be inside an object,
     * as obj() provides when this adapter is wrapped.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionPremiumSavings,
    ) {
        // Keys are written in RESPONSE_NAMES order. fromJson accepts them in any order, so this
        // fixed order only shapes the output.
        writer.name("subscriptionStartDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionStartDate)
        writer.name("lastUpdated")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
        writer.name("bioDiscountAmount")
        PriceAdapter2.obj(false).toJson(writer, customScalarAdapters,
            value.bioDiscountAmount)
        writer.name("terraDiscountAmount")
        PriceAdapter3.INSTANCE.obj(false).toJson(writer, customScalarAdapters,
            value.terraDiscountAmount)
        writer.name("quateVelDiscountAmount")
        FormattedAmountAdapter2.obj(false).toJson(writer, customScalarAdapters,
            value.quateVelDiscountAmount)
        writer.name("quateVelDiscountPremiumExclusiveAmount")
        MoneyAmountAdapter.obj(false).toJson(writer, customScalarAdapters,
            value.quateVelDiscountPremiumExclusiveAmount)
        writer.name("additionalFendatiaObtained")
        IntAdapter.toJson(writer, customScalarAdapters,
            value.additionalFendatiaObtained)
        writer.name("additionalDorviRelObtained")
        IntAdapter.toJson(writer, customScalarAdapters,
            value.additionalDorviRelObtained)
        writer.name("addtionalDorviRelPurchaseAmount")
        FormattedAmountAdapter.obj(false).toJson(writer, customScalarAdapters,
            value.addtionalDorviRelPurchaseAmount)
        writer.name("additionalDorviRelInterest")
        MoneyAdapter5.obj(false).toJson(writer, customScalarAdapters,
            value.additionalDorviRelInterest)
        writer.name("additionalSavingsStampsObtained")
        IntAdapter.toJson(writer, customScalarAdapters,
            value.additionalSavingsStampsObtained)
        writer.name("totalSavedAmount")
        MoneyAdapter8.obj(false).toJson(writer, customScalarAdapters,
            value.totalSavedAmount)
        writer.name("totalAdditionalStamps")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalAdditionalStamps)
    }
}
