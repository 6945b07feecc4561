package h50

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import j50.ThankYouPageContentViewData
import livedata.MutableEventFlow

/** The football passion thank-you page: back closes it, its button ends it with a result. */
class ThankYouViewModel(val content: ThankYouPageContentViewData) : ViewModel() {

    private val mutableCloseEvent = MutableEventFlow<Unit>()
    val closeEvent: LiveData<Unit> = mutableCloseEvent

    private val mutableResultEvent = MutableEventFlow<Unit>()
    val resultEvent: LiveData<Unit> = mutableResultEvent

    fun onBackPressed() {
        mutableCloseEvent.value = Unit
    }

    fun onButtonClick() {
        mutableResultEvent.value = Unit
    }
}
