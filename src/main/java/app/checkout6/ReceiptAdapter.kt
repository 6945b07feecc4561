/*
 * Converts the CheckoutCalculation object that CheckoutQueryAdapter reads under
 * checkoutCalculation. Four of its eight fields are required (groceriesQuantity, totalPrice,
 * paymentAmount, additionalItems) and four are optional (additionalInfo, walletOptions,
 * prepayments, wallet). Each object-valued field goes to its own adapter wrapped in obj(false),
 * and the optional ones are also wrapped in nullable(). toJson emits all eight keys in
 * RESPONSE_NAMES order and writes null for absent optional values.
 */
package app.checkout6

import app.checkout6.OrderCalculation.AdditionalItem
import app.checkout6.OrderCalculation.CheckoutCalculation
import app.checkout6.OrderCalculation.PaymentAmount
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ReceiptAdapter: com.apollographql.apollo3.api.Adapter<CheckoutCalculation> {
    /**
     * Indices 0 to 7 here line up with the when branches in fromJson, so adding a field needs both
     * a name here and a matching branch.
     */
    val RESPONSE_NAMES = listOf("additionalInfo", "groceriesQuantity", "totalPrice", "paymentAmount",
      "additionalItems", "walletOptions", "prepayments", "wallet")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): CheckoutCalculation {
        var additionalInfo: List<String>? = null
        var groceriesQuantity: Int? = null
        var totalPrice: OrderCalculation.TotalPrice? = null
        var paymentAmount: PaymentAmount? = null
        var additionalItems: List<AdditionalItem>? = null
        var walletOptions: OrderCalculation.WalletOptions? = null
        var prepayments: OrderCalculation.Prepayments? = null
        var wallet: OrderCalculation.Wallet? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The whole additionalInfo list may be JSON null, but its elements pass through
                // StringAdapter with no nullable() wrapper.
                0 -> additionalInfo = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                1 -> groceriesQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> totalPrice = TotalAmountAdapter.obj(false).fromJson(reader, customScalarAdapters) as OrderCalculation.TotalPrice?
                3 -> paymentAmount = PaymentAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // additionalItems has no nullable() wrapper, so it is read as an array; an empty
                // array is accepted and yields an empty list.
                4 -> additionalItems = GroupItemAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                5 -> walletOptions = DorviRelAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as OrderCalculation.WalletOptions?
                6 -> prepayments = IdealPaymentsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                7 -> wallet = SettlementsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as OrderCalculation.Wallet?
                else -> break@loop
            }
        }
        // The arguments follow constructor order. A response holding only groceriesQuantity,
        // totalPrice, paymentAmount and additionalItems succeeds with the four optional fields
        // null, while dropping paymentAmount throws at its !!.
        return OrderCalculation.CheckoutCalculation(
          additionalInfo, groceriesQuantity!!, totalPrice!!, paymentAmount!!, additionalItems!!, walletOptions,
          prepayments, wallet
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: CheckoutCalculation) {
        writer.name("additionalInfo")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.additionalInfo)
        writer.name("groceriesQuantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.groceriesQuantity)
        writer.name("totalPrice")
        TotalAmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.totalPrice)
        writer.name("paymentAmount")
        PaymentAmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.paymentAmount)
        writer.name("additionalItems")
        GroupItemAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.additionalItems)
        writer.name("walletOptions")
        DorviRelAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.walletOptions)
        writer.name("prepayments")
        IdealPaymentsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.prepayments)
        writer.name("wallet")
        // wallet is written last, matching its position in RESPONSE_NAMES, and a null wallet is
        // emitted as JSON null rather than left out.
        SettlementsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.wallet)
    }
}
