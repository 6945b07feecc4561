/*
 * Declares a singleton LaunchActionBase keyed by "Checkout.GetReceipt".
 */
package app.checkout.payment

import app.launch.LaunchActionBase

object GetReceiptEvent : LaunchActionBase("Checkout.GetReceipt")
