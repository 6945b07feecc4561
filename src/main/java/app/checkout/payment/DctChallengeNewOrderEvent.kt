/*
 * Declares a singleton LaunchActionBase keyed by "Checkout.DctChallengeNewOrder".
 */
package app.checkout.payment

import app.launch.LaunchActionBase

object DctChallengeNewOrderEvent : LaunchActionBase("Checkout.DctChallengeNewOrder")
