package app.checkout.payment

import common.Launch.LaunchActionBase

/**
 * Launch action keyed by the string Checkout.DctChallengeNewOrder.
 */
object DctChallengeNewOrderEvent : LaunchActionBase("Checkout.DctChallengeNewOrder")
