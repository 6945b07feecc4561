/*
 * Click listener on the map fragment that calls pushCameraHistory, records a focus-user-location
 * analytics event, and then asks the current location provider for updates.
 */
package pickup.map;

import android.view.View;

import app.analytics6.FocusUserLocationEvent;

import app.location.LocationProvider;

import com.dynatrace.android.callback.Callback;

public final class StoreDetailsClickListener implements View.OnClickListener {

    public final PupMapFragment host;

    public StoreDetailsClickListener(PupMapFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        PupMapFragment self = this.host;
        PupMapFragment.Companion c = PupMapFragment.Companion;
        Callback.onClick_ENTER(v);
        try {
            self.pushCameraHistory();
            PupAnalytics analytics = self.getViewModel().analytics;
            analytics.getClass();
            analytics.eventTracker.track(new FocusUserLocationEvent());
            ((LocationProvider) self.getViewModel().locationState.getValue()).requestLocationUpdates();
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
