/*
 * Keeps a back stack of checkout steps and publishes the next destination through one LiveData.
 * Destinations from navigateTo and the initial step go through processDestination, which updates
 * the stack before emitting. Destinations from the NavigationState flow are forwarded unchanged
 * and leave the stack alone.
 */
package nl.ah.appie.order.checkout.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import checkoutflow.CheckoutStep
import checkoutflow.Destination
import navigation.NavigationState

internal open class CheckOutViewModel(stateHandle: NavigationState) : ViewModel() {

    val steps = mutableListOf<CheckoutStep>()
    var currentStep: String? = null

    private val mutableDestination = MediatorLiveData<Destination>()
    val destination: LiveData<Destination> = mutableDestination

    init {
        mutableDestination.addSource(stateHandle.destinations().asLiveData()) { destination ->
            mutableDestination.value = destination
        }
        // Seeds the stack with the initial step, so a Back from there finishes the checkout.
        processDestination(Destination.Step(CheckoutStep.Initial))
    }

    open fun navigateTo(destination: Destination) {
        processDestination(destination)
    }

    fun processDestination(destination: Destination) {
        when (destination) {
            is Destination.Finish -> {
                mutableDestination.value = destination
            }
            is Destination.Step -> {
                if (destination.clear) {
                    steps.clear()
                }
                steps.add(destination.step)
                mutableDestination.value = destination
            }
            // Pops the top step and emits the one below directly, bypassing processDestination so
            // it is not pushed again: [Initial, A] becomes [Initial] and emits Step(Initial). With
            // one step or none, Back emits Finish instead.
            Destination.Back -> {
                if (steps.size > 1) {
                    steps.removeLastOrNull()
                    mutableDestination.value = Destination.Step(steps.last())
                } else {
                    mutableDestination.value = Destination.Finish()
                }
            }
        }
    }
}
