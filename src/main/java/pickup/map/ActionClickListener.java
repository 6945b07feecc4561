/*
 * Click listener that, for one map fragment and marker, asks the fragment's view model to select
 * that marker's pickup point, passing false.
 */
package pickup.map;

import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class ActionClickListener implements View.OnClickListener {
    public final PupMapFragment host;
    public final PupMapMarker item;

    public ActionClickListener(PupMapFragment host, PupMapMarker item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        PupMapFragment self = this.host;
        PupMapMarker pm = this.item;
        PupMapFragment.Companion c = PupMapFragment.Companion;
        Callback.onClick_ENTER(v);
        // The finally block runs the exit hook even when selection throws.
        try {
            self.getViewModel().selectPup(pm.getPup(), false);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
