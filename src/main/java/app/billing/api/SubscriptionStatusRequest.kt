/*
 * Queries the subscription summary for the subscription type's raw value. ListDetailMapper(1)'s
 * output is cast to Boolean, so any other result throws ClassCastException. The third argument is
 * false.
 */
package app.billing.api

import app.graphql3.SubscriptionSummaryQuery
import app.mapping.ListDetailMapper
import app.model4.SubscriptionType
import graphql.BaseLoader

class SubscriptionStatusRequest(
    subscription: SubscriptionType,
): BaseLoader<Boolean, SubscriptionSummaryQuery.Data>(
    SubscriptionSummaryQuery(subscription.rawValue),
    { data, errors -> ListDetailMapper(1)(data, errors) as Boolean },
    false,
)
