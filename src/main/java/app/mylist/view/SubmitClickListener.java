/*
 * Confirm-button handler that records a cancel-order event, asks the fragment's ListViewModel to
 * cancel the submitted order, and closes the dialog.
 */
package app.mylist.view;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import analytics14.EventTrackerHolder;
import kotlinx.coroutines.Dispatchers;
import tracking.orderactions.CancelOrderTracking;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitClickListener implements DialogInterface.OnClickListener {
    public final CustomerServiceFragment fragment;

    public SubmitClickListener(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
        CustomerServiceFragment customerServiceFragment = fragment;
        EventTrackerHolder trackerHolder = customerServiceFragment.getEventTrackerHolder();
        CancelOrderTracking event = new CancelOrderTracking(true);
        // Tracking happens first, so the event is sent even if the cancel call fails.
        trackerHolder.getEventTracker().track(event);
        ListViewModel detailsViewModel = customerServiceFragment.getListViewModel();
        detailsViewModel.getClass();
        // Runs inside the view model scope, so the cancel continues after the dialog is dismissed.
        detailsViewModel.cancelSubmittedOrder();
        // Dismissed explicitly after the cancel has been requested, so the dialog closes only once
        // cancelSubmittedOrder returns.
        dialog.dismiss();
    }
}
