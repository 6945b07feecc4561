/*
 * Holds an item list that starts empty, next to the OrderModeHelper passed in.
 */
package nl.ah.appie.order.checkout.presentation.atp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ordermode.OrderModeHelper

class AtpViewModel(val orderModeHelper: OrderModeHelper) : ViewModel() {

    val items = MutableLiveData<List<Any>>().apply { value = emptyList() }
}
