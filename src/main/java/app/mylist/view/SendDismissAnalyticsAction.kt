/*
 * When called, tracks a list edit event and then posts the view model's UI effect trigger through
 * the dispatcher.
 */
package app.mylist.view

import app.analytics.events3.ListEditEvent
import app.uieffect.UiEffectDispatcher

class SendDismissAnalyticsAction(private val viewModel: ListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.listAnalyticsManager.eventTracker.track(ListEditEvent)
        UiEffectDispatcher.postTrigger(viewModel.uiEffectTrigger)
    }
}
