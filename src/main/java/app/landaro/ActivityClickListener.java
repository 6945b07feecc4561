/*
 * Forwards each click to BraleVikOverviewActivity.handleEvent, together with the menu item and
 * activity captured at construction, bracketed by Dynatrace Callback enter and exit calls.
 */
package app.landaro;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import nl.ah.appie.bralevik.overview.BraleVikOverviewActivity;
import bralevik.viewdata.OverviewMenuItem;

public final class ActivityClickListener implements View.OnClickListener {
    public final OverviewMenuItem viewModel;
    public final BraleVikOverviewActivity activity;

    public ActivityClickListener(OverviewMenuItem viewModel, BraleVikOverviewActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OverviewMenuItem viewModel = this.viewModel;
        BraleVikOverviewActivity activity = this.activity;
        int initialPage = BraleVikOverviewActivity.INITIAL_PAGE;
        // ENTER is recorded before the handler runs, and the finally block ensures a matching EXIT
        // even when handleEvent throws.
        Callback.onClick_ENTER(it);
        try {
            BraleVikOverviewActivity.handleEvent(viewModel, activity);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
