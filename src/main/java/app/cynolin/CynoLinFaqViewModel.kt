/*
 * Supplies the FAQ sheet's data. Questions are fetched once and synchronously while the view model
 * is constructed, then published through a StateFlow that starts with an empty list. The show-all
 * action is not stored in state; it is posted as a FaqDestination on a separate events flow.
 */
package app.cynolin

import android.net.Uri
import androidx.lifecycle.ViewModel
import faq.FaqQuestion as FaqItem
import app.gardenex.DorviRelRepositoryHolder
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CynoLinFaqViewModel(
    getStampsRedemptionFaqUseCase: DorviRelRepositoryHolder,
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        value = CynoLinFaqViewState(),
    )
    val state: StateFlow<CynoLinFaqViewState> = mutableState
        .asStateFlow()

    private val mutableEvents = SingleLiveEventFlow<FaqDestination>()
    val events: SingleLiveEventFlow<FaqDestination> = mutableEvents

    init {
        // Each entry's title and content become a FaqItem's title and text, keeping the use case's
        // order.
        val questions = getStampsRedemptionFaqUseCase
            .invoke().map {
                FaqItem(
                    title = it.title,
                    text = it.content,
                )
            }
        mutableState.update {
            it.copy(questions = questions)
        }
    }

    fun onViewAllClicked() {
        // The help page is opened in its mobile layout
        val viewAllUrl = Uri.parse("https://www.store.example/klantenservice/zoeken?query=Koopzegels")
            .buildUpon()
            .appendQueryParameter("mobile", "true")
            .toString()
        // The screen's state is left unchanged; only the destination with the finished URL is
        // emitted.
        mutableEvents.post(
            value = FaqDestination.WebView(
                url = viewAllUrl,
            ),
        )
    }
}
