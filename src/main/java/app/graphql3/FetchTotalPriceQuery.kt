/*
 * Describes a GraphQL query that asks the server for a total price, without and with discount, for
 * a list of price line items on an optional date. The constructor stores the two variables, and
 * serializeVariables writes them as JSON when the request is built. adapter parses the response
 * into the nested Data classes. equals and hashCode compare both variables, so two queries with
 * the same date and items count as the same operation.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.adapters.TotalPriceAdapter
import app.adapters.QuantityInputAdapter
import app.model4.PriceLineItem

class FetchTotalPriceQuery(
    date: com.apollographql.apollo3.api.Optional.Present<String?>,
    products: ArrayList<PriceLineItem>,
) : com.apollographql.apollo3.api.Query<FetchTotalPriceQuery.Data> {
    /**
     * Held as the general Optional type, although the constructor only accepts a Present value.
     */
    val date: com.apollographql.apollo3.api.Optional<String?>

    val products: List<PriceLineItem>

    init {
        this.date = date
        this.products = products
    }

    override fun id(): String {
        return "e6823385adb32ef19596372b97d48026d947f4b778c8dc672f79c5a5c5449086"
    }

    override fun document(): String {
        return "query FetchTotalPrice(\$date: String, \$products: [PriceLineItem!]!) { totalPrice(products: \$products, date: \$date) { withoutDiscount { amount } discount { amount } } }"
    }

    override fun name(): String {
        return "FetchTotalPrice"
    }

    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        // The date variable is only written when a value is present
        if (date is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("date")
            // present() unwraps the Present value, and the nullable adapter then writes its
            // string, or a JSON null when the wrapped value is null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, date)
        }

        writer.name("products")
        // Each item goes through the object adapter inside a JSON array, which matches the
        // non-null list type [PriceLineItem!]! declared in the document.
        QuantityInputAdapter.obj(false).list()
            .toJson(writer, customScalarAdapters, products)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> {
        return TotalPriceAdapter.obj(false)
    }

    /**
     * totalPrice may be null, while both of its amounts are declared non-null.
     */
    data class Data(
        val totalPrice: TotalPrice?,
    ) : Query.Data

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
        // Combines both field hashes with the multiplier 31; for example, hashes 2 and 5 give 31 *
        // 2 + 5 = 67.
        result = 31 * result + products.hashCode()
        return result
    }

    override fun toString(): String {
        return "FetchTotalPriceQuery(date=$date, products=$products)"
    }
}
