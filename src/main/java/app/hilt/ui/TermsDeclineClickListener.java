/*
 * Dialog button listener that calls declineTerms on the host view model's tripRepository and then
 * fires secondEvents with Unit; no preference is written here.
 */
package app.hilt.ui;

import android.content.DialogInterface;

import kotlin.Unit;

public final class TermsDeclineClickListener implements DialogInterface.OnClickListener {
    public final TripConfirmDialog2 host;

    public TermsDeclineClickListener(TripConfirmDialog2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripViewModel2 viewModel = this.host.getViewModel();
        viewModel.tripRepository.declineTerms();
        viewModel.secondEvents.trigger(Unit.INSTANCE);
    }
}
