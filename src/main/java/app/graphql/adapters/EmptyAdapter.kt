/*
 * Declares an abstract adapter type for LoyaltyPointsTransactionsQuery values with no members of
 * its own.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import app.graphql3.LoyaltyPointsTransactionsQuery

abstract class EmptyAdapter : Adapter<LoyaltyPointsTransactionsQuery> {
}
