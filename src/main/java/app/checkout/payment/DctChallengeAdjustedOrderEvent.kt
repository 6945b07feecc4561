/*
 * Declares a singleton LaunchActionBase keyed by "Checkout.DctChallengeAdjustedOrder".
 */
package app.checkout.payment

import app.launch.LaunchActionBase

object DctChallengeAdjustedOrderEvent : LaunchActionBase("Checkout.DctChallengeAdjustedOrder")
