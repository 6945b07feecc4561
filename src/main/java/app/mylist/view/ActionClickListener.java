/*
 * Dialog click handler whose behaviour is chosen by the action code given at construction, with
 * target cast to the type that code expects. Action 0 records a discard-order-change event and
 * starts an editing-cancel coroutine on the ListViewModel; every other code calls finish on
 * owner.a.
 */
package app.mylist.view;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import analytics14.EventTrackerHolder;
import tracking.orderactions.DiscardOrderChangeTracking;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        Object obj = this.target;
        // Target and action must agree: action 0 with a target that is not a
        // CustomerServiceFragment, or any other action with a target that is not b_2, throws
        // ClassCastException.
        switch (i) {
            case 0:
                CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
                CustomerServiceFragment cs = (CustomerServiceFragment) obj;
                EventTrackerHolder trackerHolder = cs.getEventTrackerHolder();
                DiscardOrderChangeTracking event = new DiscardOrderChangeTracking(true);
                trackerHolder.eventTracker.track(event);
                ListViewModel detailsViewModel = cs.getListViewModel();
                detailsViewModel.getClass();
                // Launched in viewModelScope, so the job outlives this click and is cancelled only
                // when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(detailsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelEditingOrderJob(detailsViewModel, null));
                return;
            default:
                com.journeyapps.barcodescanner.b_2 owner = (com.journeyapps.barcodescanner.b_2) obj;
                owner.a.finish();
                return;
        }
    }
}
