/*
 * Dialog button listener that stores true under "terms_accepted" in the host view model's shared
 * preferences and after that fires fourthEvents with Unit; dialog and which are ignored.
 */
package app.hilt.ui;

import app.session.SessionPreferencesKt;

import android.content.DialogInterface;

import kotlin.Unit;

public final class TermsAcceptClickListener implements DialogInterface.OnClickListener {
    public final TripConfirmDialog2 host;

    public TermsAcceptClickListener(TripConfirmDialog2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripViewModel2 viewModel = this.host.getViewModel();
        SessionPreferencesKt.putBoolean(viewModel.prefs.sharedPreferences, "terms_accepted", true);
        viewModel.fourthEvents.trigger(Unit.INSTANCE);
    }
}
