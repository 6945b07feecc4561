/*
 * Passes the activity's context-available event on to VerificationWrapperActivity.inject, holding
 * a reference to that activity.
 */
package app.verification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final VerificationWrapperActivity activity;

    public ActivityContextListener(VerificationWrapperActivity activity) {
        // VerificationWrapperActivity's constructor registers this listener, so it is in place
        // before any context is available.
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject guards itself, so repeated events do no harm.
        activity.inject();
    }
}
