/*
 * Context-available listener that calls inject() on the SearchActivityBase it holds. That base
 * registers one in each of its constructors, and its injected flag stops repeat injections.
 */
package app.elledor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectingContextListener implements OnContextAvailableListener {
    public final SearchActivityBase owner;

    public InjectingContextListener(SearchActivityBase searchActivityBase) {
        this.owner = searchActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
