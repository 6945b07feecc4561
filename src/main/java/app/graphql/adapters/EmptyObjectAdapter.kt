package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql3.SubscriptionBundleSubscribeMutation

/**
 * The class declares no adapter members of its own.
 */
class EmptyObjectAdapter : Adapter3<SubscriptionBundleSubscribeMutation>
