package app.di.fragment

import androidx.lifecycle.ViewModel
import app.tracking6.EventTracker
import app.navigation.NavigationRequest
import app.channel.SendResult
import app.payment.PaymentTooltipStore
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.Flow

/**
 * Buttons reach prefs, eventTracker and uiActions through this view model; the fragment only
 * reacts to actions.
 */
internal class SynoVexOfferViewModel(
    val prefs: PaymentTooltipStore,
    eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider(eventTracker, { NavigationRequest("/bevestig-bestelling/bezorgbundel") }) {

    /**
     * One-shot actions for the host fragment, exposed as a flow so the fragment can collect
     * it in its own lifecycle.
     */
    public val uiActions: SingleLiveEventFlow<SendResult> = SingleLiveEventFlow()
    // Read-only view of uiActions; the fragment collects this while callbacks post to uiActions.
    public val actions: Flow<SendResult> = uiActions.asFlow()

}
