package app.checkout.payment

import common.Launch.LaunchActionBase

/**
 * Launch action keyed by the string Checkout.DctChallengeAdjustedOrder.
 */
object DctChallengeAdjustedOrderEvent : LaunchActionBase("Checkout.DctChallengeAdjustedOrder")
