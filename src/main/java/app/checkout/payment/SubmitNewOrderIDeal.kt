/*
 * Declares a launch action whose shared companion instance takes its name from the class, prefixed
 * with Checkout.
 */
package app.checkout.payment

import app.launch.LaunchActionBase

class SubmitNewOrderIDeal(name: String) : LaunchActionBase(name) {
    companion object {
        val instance = SubmitNewOrderIDeal("Checkout.SubmitNewOrderIDeal")
    }
}
