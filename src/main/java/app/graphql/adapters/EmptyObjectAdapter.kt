/*
 * Abstract, memberless base whose subclasses supply conversion of
 * SubscriptionBundleSubscribeMutation values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import app.graphql3.SubscriptionBundleSubscribeMutation

abstract class EmptyObjectAdapter : Adapter<SubscriptionBundleSubscribeMutation>
