/*
 * Holds the card number state for the link screen.
 */
package nl.ah.appie.quatetec.presentation.add.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dc.EventBus
import livedata.MutableEventFlow
import dk0.Result
import gm.NumberRules
import hm.AddCardEvent
import y4.Analytics

class AddFendaTiaCardViewModel(
    val cardRepository: EventBus,
    private val analytics: Analytics,
    private val numberRules: NumberRules
) : ViewModel() {

    val numberInput = MutableLiveData("")
    /**
     * Only the length is checked: if numberRules.length is 10, "12345" maps to false and any
     * 10-character text maps to true.
     */
    val isNumberValid = numberInput.map { number -> number.length == numberRules.length }
    private val mutableResult = MutableLiveData<Result<Unit>?>()
    val result: LiveData<Result<Unit>?> = mutableResult
    val events = MutableEventFlow<AddCardEvent>()
}
