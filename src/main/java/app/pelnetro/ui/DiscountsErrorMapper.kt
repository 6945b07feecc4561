/*
 * Maps untyped input by kind: 0 checks that the input is a DeliveryDiscountItem and yields Unit, 1
 * wraps an ApiError in Result.Failure, and any other kind maps an Entry's data.
 */
package app.pelnetro.ui

import app.delivery.discount.DeliveryDiscountItem
import app.mapping.entry.mapEntryData
import app.model.entry.Entry
import app.util.outcome.Result
import app.util.result.ApiError

/**
 * [kind] selects which input type is mapped and how.
 * */
internal class DiscountsErrorMapper(private val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            input as DeliveryDiscountItem
            Unit
        }

        1 -> Result.Failure(input as ApiError)

        else -> mapEntryData((input as Entry).data)
    }
}
