/*
 * Click listener that passes its view holder and the position captured at construction to the
 * holder's static toggleExpanded, inside the enter and exit hooks.
 */
package pickup.map;

import android.view.View;

import nl.ah.appie.pick.up.point.PupLocationAdapterDelegate;

import com.dynatrace.android.callback.Callback;

public final class LocationSelectListener implements View.OnClickListener {
    public final PupLocationAdapterDelegate.PupLocationViewHolder delegate;
    /**
     * Fixed when the listener is built, so a click uses the position from bind time and does not
     * read it again.
     */
    public final int position;

    public LocationSelectListener(PupLocationAdapterDelegate.PupLocationViewHolder delegate, int position) {
        this.delegate = delegate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PupLocationAdapterDelegate.PupLocationViewHolder dlg = this.delegate;
        int pos = this.position;
        Callback.onClick_ENTER(v);
        try {
            PupLocationAdapterDelegate.PupLocationViewHolder.toggleExpanded(dlg, pos);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
