/*
 * Declares a singleton LaunchActionBase keyed by "Checkout.IDealChallengeAdjustedOrder".
 */
package app.checkout.payment

import app.launch.LaunchActionBase

object IDealChallengeAdjustedOrderEvent : LaunchActionBase("Checkout.IDealChallengeAdjustedOrder")
