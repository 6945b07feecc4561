/*
 * Context-available callback that runs the owning activity's inject.
 */
package app.landaro;

import android.content.Context;

import app.contextaware.ContextAwareListener;

public final class ContextAvailableListener implements ContextAwareListener {
    public final BraleVikOverviewBaseActivity activity;

    public ContextAvailableListener(BraleVikOverviewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject guards itself with its injected flag, so repeated callbacks are harmless.
        this.activity.inject();
    }
}
