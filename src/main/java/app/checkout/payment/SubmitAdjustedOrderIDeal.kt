/*
 * Declares a launch action whose shared companion instance takes its name from the class, prefixed
 * with Checkout.
 */
package app.checkout.payment

import app.launch.LaunchActionBase

class SubmitAdjustedOrderIDeal(name: String) : LaunchActionBase(name) {
    companion object {
        val instance = SubmitAdjustedOrderIDeal("Checkout.SubmitAdjustedOrderIDeal")
    }
}
