/*
 * Declares a singleton LaunchActionBase keyed by "Checkout.IDealChallengeNewOrder".
 */
package app.checkout.payment

import app.launch.LaunchActionBase

object IDealChallengeNewOrderEvent : LaunchActionBase("Checkout.IDealChallengeNewOrder")
