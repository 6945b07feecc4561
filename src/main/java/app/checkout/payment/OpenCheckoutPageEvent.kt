/*
 * Declares a singleton LaunchActionBase keyed by "Checkout.OpenCheckoutPage".
 */
package app.checkout.payment

import app.launch.LaunchActionBase

object OpenCheckoutPageEvent : LaunchActionBase("Checkout.OpenCheckoutPage")
