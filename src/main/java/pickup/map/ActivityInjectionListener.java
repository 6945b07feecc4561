/*
 * Context-available listener that calls inject on its details activity base, which registers it in
 * its constructor, so injection waits until a context exists.
 */
package pickup.map;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionListener implements OnContextAvailableListener {
    public final PupDetailsActivityBase host;

    public ActivityInjectionListener(PupDetailsActivityBase host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.inject();
    }
}
