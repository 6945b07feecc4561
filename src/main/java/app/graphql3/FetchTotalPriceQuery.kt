package app.graphql3

import app.graphql.adapters.TotalPriceAdapter
import app.adapters.QuantityInputAdapter
import app.model4.PriceLineItem

/**
 * Sends a price total for the given products, optionally for one date; two instances are equal
 * when date and products are equal.
 */
class FetchTotalPriceQuery(
    date: G6.E_2.c_2<String?>,
    products: ArrayList<PriceLineItem>,
) : G6.G_2<FetchTotalPriceQuery.Data> {
    val date: G6.E_2<String?>

    val products: List<PriceLineItem>

    init {
        this.date = date
        this.products = products
    }

    override fun id(): String {
        return "e6823385adb32ef19596372b97d48026d947f4b778c8dc672f79c5a5c5449086"
    }

    /**
     * The variable names and types here must match what c() writes, since the server binds them by
     * name.
     */
    override fun b(): String {
        return "query FetchTotalPrice(\$date: String, \$products: [PriceLineItem!]!) { totalPrice(products: \$products, date: \$date) { withoutDiscount { amount } discount { amount } } }"
    }

    override fun name(): String {
        return "FetchTotalPrice"
    }

    override fun c(
        writer: K6.g_2,
        customScalarAdapters: G6.p_2,
    ) {
        // The date variable is only written when a value is present
        if (date is G6.E_2.c_2) {
            writer.J1("date")
            G6.d_2.d(G6.d_2.f).b(writer, customScalarAdapters, date)
        }

        writer.J1("products")
        // Each product is written through QuantityInputAdapter as a list element; an empty list is
        // still sent, because the schema requires the list.
        G6.d_2.a(G6.d_2.c(QuantityInputAdapter, false))
            .b(writer, customScalarAdapters, products)
    }

    override fun a(): G6.B_2<Data> {
        return G6.d_2.c(TotalPriceAdapter, false)
    }

    data class Data(
        val totalPrice: TotalPrice?,
    ) : G6.C_2.a_2

    data class TotalPrice(
        val withoutDiscount: WithoutDiscount,
        val discount: Discount,
    )

    data class WithoutDiscount(
        val amount: Double,
    )

    data class Discount(
        val amount: Double,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FetchTotalPriceQuery) {
            return false
        }
        /**
         * Absent and present dates compare unequal, so a query without a date never matches one
         * with a date.
         */
        if (date != other.date) {
            return false
        }
        if (products != other.products) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + products.hashCode()
        return result
    }

    override fun toString(): String {
        return "FetchTotalPriceQuery(date=$date, products=$products)"
    }
}
