package app.checkout.graphql

import app.checkout5.OrderCalculationQuery
import app.graphql.runtime.Adapter3

/**
 * Declares no members; subclasses must supply both fromJson and toJson for the whole query.
 */
abstract class OrderDataAdapterRef : Adapter3<OrderCalculationQuery> {
}
