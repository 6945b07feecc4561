/*
 * Maps untyped input by kind: 0 checks for a DeliveryDiscountItem and returns Unit, 1 turns a
 * ListLine into its string form, and any other kind accepts only a RequestException and returns a
 * generic request failure.
 */
package app.pelnetro.ui

import app.delivery.discount.DeliveryDiscountItem
import app.network.failure.RequestFailure
import app.util.outcome.Result
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.model.list.ListLine

/**
 * [kind] selects which input type is mapped and how.
 * */
internal class DiscountsResultMapper(private val kind: Int) : (Any) -> Any {
    override fun invoke(itemData: Any): Any = when (kind) {
        0 -> {
            itemData as DeliveryDiscountItem
            Unit
        }

        1 -> (itemData as ListLine<*>).toString()

        else -> {
            itemData as RequestException
            Result.Failure(RequestFailure.Generic)
        }
    }
}
