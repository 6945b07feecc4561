/*
 * Converts the top-level OrderCalculation object between JSON and its Kotlin form: an integer id
 * plus three optional nested objects. fromJson reads field names one at a time and passes each
 * nested value to another adapter wrapped in obj(false) and nullable(), so a JSON null leaves that
 * field null. toJson writes the same four names back in a fixed order. Only id is required.
 */
package app.checkout6

import app.checkout6.OrderCalculation.CheckoutCalculation
import app.checkout6.OrderCalculation.Delivery
import app.checkout6.OrderCalculation.Receipt
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CheckoutQueryAdapter: com.apollographql.apollo3.api.Adapter<OrderCalculation> {
    /**
     * Each name's position in this list is the branch number matched in fromJson, so reordering
     * the list means reordering the when branches.
     */
    val RESPONSE_NAMES = listOf("id", "receipt", "checkoutCalculation", "delivery")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): OrderCalculation {
        var id: Int? = null
        var receipt: Receipt? = null
        var checkoutCalculation: CheckoutCalculation? = null
        var delivery: Delivery? = null

        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> receipt = PriceSummaryAdapter.obj(false).nullable()
                  .fromJson(reader, customScalarAdapters) as Receipt?
                2 -> checkoutCalculation = ReceiptAdapter.obj(false).nullable()
                  .fromJson(reader, customScalarAdapters)
                3 -> delivery = DeliveryAdapter.obj(false).nullable()
                  .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id!! throws NullPointerException when no "id" key was read; for example {"receipt":
        // null} fails here, while receipt, checkoutCalculation and delivery simply stay null.
        return OrderCalculation(
          id!!, receipt, checkoutCalculation, delivery
        )
    }

    /**
     * All four keys are always written; for a null nested object the nullable() wrapper emits JSON
     * null rather than dropping the key.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OrderCalculation) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("receipt")
        PriceSummaryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.receipt)
        writer.name("checkoutCalculation")
        ReceiptAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.checkoutCalculation)
        writer.name("delivery")
        DeliveryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.delivery)
    }
}
