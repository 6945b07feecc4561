/*
 * Click listener for one pickup location row: it forwards the row's location to the onPupSelected
 * callback held by the outer adapter delegate.
 */
package pickup.map;

import android.view.View;

import kotlin.jvm.functions.Function1;

import pickup.viewdata.PupModelViewData;

import nl.ah.appie.pick.up.point.PupLocationAdapterDelegate;

import com.dynatrace.android.callback.Callback;

public final class LocationClickListener implements View.OnClickListener {

    public final PupLocationAdapterDelegate.PupLocationViewHolder delegate;
    public final PupModelViewData location;

    public LocationClickListener(
            PupLocationAdapterDelegate.PupLocationViewHolder delegate,
            PupModelViewData location) {
        this.delegate = delegate;
        this.location = location;
    }

    @Override
    public final void onClick(View v) {
        PupLocationAdapterDelegate.PupLocationViewHolder dlg = this.delegate;
        PupModelViewData loc = this.location;
        // The exit hook runs in finally, so it fires even if the callback throws.
        Callback.onClick_ENTER(v);
        try {
            Function1 callback = dlg.outer.onPupSelected;
            // With no callback registered the click does nothing, and loc.location is read only
            // when a callback exists.
            if (callback != null) callback.invoke(loc.location);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
