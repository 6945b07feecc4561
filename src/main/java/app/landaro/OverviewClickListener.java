/*
 * Forwards each click to NavigationFragment.navigateAndDismiss with the fragment and navigation
 * option captured at construction, bracketed by Dynatrace Callback calls.
 */
package app.landaro;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import nl.ah.appie.bralevik.overview.NavigationFragment;
import bralevik.viewdata.NavigationOption;

public final class OverviewClickListener implements View.OnClickListener {
    public final NavigationFragment overview;
    public final NavigationOption item;

    public OverviewClickListener(NavigationFragment overview, NavigationOption item) {
        this.overview = overview;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        NavigationFragment overview = this.overview;
        NavigationOption item = this.item;
        NavigationFragment.Companion companion = NavigationFragment.Companion;
        // The finally block keeps each onClick_ENTER paired with an onClick_EXIT even if
        // navigation throws.
        Callback.onClick_ENTER(it);
        try {
            NavigationFragment.navigateAndDismiss(overview, item);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
