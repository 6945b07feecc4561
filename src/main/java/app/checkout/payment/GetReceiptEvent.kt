package app.checkout.payment

import common.Launch.LaunchActionBase

/**
 * Launch action keyed by the string Checkout.GetReceipt.
 */
object GetReceiptEvent : LaunchActionBase("Checkout.GetReceipt")
