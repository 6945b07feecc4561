/*
 * Describes a GraphQL query with no variables that reads the purchase stamp payout amount and the
 * count of full booklets. Because there are no variables, serializeVariables writes nothing, and
 * equality and hashing depend on the class alone, so any two instances compare equal. Parsing goes
 * through PurchaseStampBalanceAdapter into the nested Data, Money and Payout classes.
 */
package app.checkout5

import com.apollographql.apollo3.api.obj
import app.checkout.graphql.PurchaseStampBalanceAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

class CheckoutStampBalanceQuery : Query<CheckoutStampBalanceQuery.Data> {
    override fun id(): String {
        return "0a9225d4475265db0604f7b6d4f3f9aaa46fbf29b4a2a88b3a20a575f6aa95f8"
    }

    override fun name(): String {
        return "CheckoutStampBalance"
    }

    override fun document(): String {
        return "query CheckoutStampBalance { purchaseStampBalance { money { payout { amount } } } paymentsGetFullBookletsCount }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Nothing is written because the document declares no variables, so the variables object
        // stays empty.
        return
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return PurchaseStampBalanceAdapter.obj(false)
    }

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == CheckoutStampBalanceQuery::class
    }

    /**
     * Hashes the class to match equals, which compares only the class, so two separate instances
     * give the same hash.
     */
    override fun hashCode(): Int {
        return CheckoutStampBalanceQuery::class.hashCode()
    }

    /**
     * purchaseStampBalance is non-null while paymentsGetFullBookletsCount may be null, so only the
     * count can be missing from parsed data.
     */
    data class Data(
        val purchaseStampBalance: PurchaseStampBalance,
        val paymentsGetFullBookletsCount: Int?
    ) : Query.Data

    data class PurchaseStampBalance(
        val money: Money
    )

    data class Money(
        val payout: Payout
    )

    data class Payout(
        val amount: Double
    )
}
