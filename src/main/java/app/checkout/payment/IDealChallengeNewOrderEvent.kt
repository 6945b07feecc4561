package app.checkout.payment

import common.Launch.LaunchActionBase

/**
 * Launch action keyed by the string Checkout.IDealChallengeNewOrder.
 */
object IDealChallengeNewOrderEvent : LaunchActionBase("Checkout.IDealChallengeNewOrder")
