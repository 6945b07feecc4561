package app.checkout.payment

import common.Launch.LaunchActionBase

/**
 * Launch action keyed by the string Checkout.IDealChallengeAdjustedOrder.
 */
object IDealChallengeAdjustedOrderEvent : LaunchActionBase("Checkout.IDealChallengeAdjustedOrder")
