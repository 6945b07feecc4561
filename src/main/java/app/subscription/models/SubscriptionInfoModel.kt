package app.subscription.models

/**
 * What SubscriptionsRepository.getSubscriptionsInfo answers. Written from its callers, none of
 * which reads a member of it.
 */
class SubscriptionInfoModel
