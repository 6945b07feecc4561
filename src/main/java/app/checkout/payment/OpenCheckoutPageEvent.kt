package app.checkout.payment

import common.Launch.LaunchActionBase

/**
 * Launch action keyed by the string Checkout.OpenCheckoutPage.
 */
object OpenCheckoutPageEvent : LaunchActionBase("Checkout.OpenCheckoutPage")
