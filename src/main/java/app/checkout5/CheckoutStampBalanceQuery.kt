package app.checkout5

import app.checkout.graphql.PurchaseStampBalanceAdapter
import G6.B_2
import G6.C_2
import G6.G_2
import G6.d_2
import G6.p_2
import K6.g_2

/**
 * This query has no variables, so it is a plain class with hand-written equality instead of a data
 * class.
 */
class CheckoutStampBalanceQuery : G_2<CheckoutStampBalanceQuery.Data> {
    override fun id(): String {
        return "0a9225d4475265db0604f7b6d4f3f9aaa46fbf29b4a2a88b3a20a575f6aa95f8"
    }

    override fun name(): String {
        return "CheckoutStampBalance"
    }

    override fun b(): String {
        return "query CheckoutStampBalance { purchaseStampBalance { money { payout { amount } } } paymentsGetFullBookletsCount }"
    }

    /**
     * Nothing to serialize, since the query declares no variables.
     */
    override fun c(writer: g_2, customScalarAdapters: p_2) {
        return
    }

    override fun a(): B_2<Data> {
        return d_2.c(PurchaseStampBalanceAdapter.INSTANCE, false)
    }

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean {
        // Compares runtime classes, so a subclass instance is never equal to a base instance.
        return other != null && other::class == CheckoutStampBalanceQuery::class
    }

    override fun hashCode(): Int {
        return CheckoutStampBalanceQuery::class.hashCode()
    }

    /**
     * purchaseStampBalance is non-null while paymentsGetFullBookletsCount may be null, so callers
     * must handle a missing booklet count.
     */
    data class Data(
        val purchaseStampBalance: PurchaseStampBalance,
        val paymentsGetFullBookletsCount: Int?
    ) : C_2.a_2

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
