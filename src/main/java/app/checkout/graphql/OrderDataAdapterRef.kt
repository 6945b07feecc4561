/*
 * Declares no members, so a subclass supplies both Adapter methods for OrderCalculationQuery.
 */
package app.checkout.graphql

import app.checkout5.OrderCalculationQuery
import com.apollographql.apollo3.api.Adapter

abstract class OrderDataAdapterRef : Adapter<OrderCalculationQuery> {
}
