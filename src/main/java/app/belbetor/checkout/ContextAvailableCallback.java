/*
 * Bridges the androidx context-available event to the owning activity, so its injection runs once
 * a Context exists.
 */
package app.belbetor.checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableCallback implements OnContextAvailableListener {
    public final InjectingActivity owner;

    public ContextAvailableCallback(InjectingActivity injectingActivity) {
        this.owner = injectingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject itself skips repeat calls through its injected flag.
        this.owner.inject();
    }
}
