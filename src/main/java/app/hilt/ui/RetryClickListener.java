/*
 * Dialog button listener that asks the host view model's tripRepository to retry the trip before
 * firing retryTrigger, the reverse order of the cancel listener; dialog and which are ignored.
 */
package app.hilt.ui;

import android.content.DialogInterface;

import kotlin.Unit;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final TripConfirmDialog host;

    public RetryClickListener(TripConfirmDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripViewModel viewModel = this.host.getViewModel();
        viewModel.tripRepository.retryTrip();
        viewModel.retryTrigger.trigger(Unit.INSTANCE);
    }
}
