/*
 * Dialog button listener that fires the host view model's cancelTrigger with Unit and then asks
 * its tripRepository to cancel the trip; dialog and which are ignored.
 */
package app.hilt.ui;

import android.content.DialogInterface;

import kotlin.Unit;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final TripConfirmDialog host;

    public ConfirmClickListener(TripConfirmDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripViewModel viewModel = this.host.getViewModel();
        viewModel.cancelTrigger.trigger(Unit.INSTANCE);
        viewModel.tripRepository.cancelTrip();
    }
}
