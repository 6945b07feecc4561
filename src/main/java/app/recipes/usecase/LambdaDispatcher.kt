/*
 * Runs one of several two-argument behaviours, chosen by kind. A wrong argument type fails at the
 * cast.
 */
package app.recipes.usecase

import app.consent.model.PushTokenResult
import app.graphql3.FetchTotalPriceQuery
import app.graphql3.PushNotificationsTokenUpdateMutation
import app.model3.Member2
import totalprice.TotalPriceModel
import java.math.BigDecimal

/**
 * One function object shared by several two-argument lambdas; [kind] selects which one runs.
 */
class LambdaDispatcher(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val a = p1 as Member2
                val b = p2 as Member2
                // True when both id and membership match, which is the same test used to tell
                // members apart when observing recipe categories.
                a.id == b.id && a.isMember() == b.isMember()
            }
            1 -> {
                val data = p1 as PushNotificationsTokenUpdateMutation.Data
                val r = data.pushNotificationsTokenUpdate
                // Kinds 1 to 3 ignore the second argument.
                PushTokenResult(r.errorMessage, r.status)
            }
            2 -> Unit
            else -> {
                val data = p1 as FetchTotalPriceQuery.Data
                // A missing total price yields null. Otherwise the price is the undiscounted
                // amount minus the discount, so amounts of 10 and 2 give a price of 8 and a
                // discount of 2, each going through its string form into a BigDecimal.
                data.totalPrice?.let { price ->
                    TotalPriceModel(
                        price = BigDecimal(
                            (price.withoutDiscount.amount - price.discount.amount).toString(),
                        ),
                        discount = BigDecimal(price.discount.amount.toString()),
                    )
                }
            }
        }
}
