package subscriptions

import app.selnonia.SubscriptionInactiveFragment

/**
 * The subscription detail route (tabs.FragmentFactory for NavigationStackHandler's Destination.SubscriptionInactive):
 * the inactive subscription flow screen (app/selnonia/SubscriptionInactiveFragment), which FragmentFactory opens with
 * the subscription's code, payment reference, purchase price and bank account as its flow argument.
 */
class SubscriptionDetailFragment : SubscriptionInactiveFragment()
