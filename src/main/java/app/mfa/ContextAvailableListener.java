/*
 * Runs the one-time injection step for an InjectedActivity when its context becomes available: if
 * the injected flag is unset it sets it, builds the component, then casts it to ActivityEntryPoint
 * and the activity to MfaActivity.
 */
package app.mfa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.ah.appie.mfa.MfaActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final InjectedActivity activity;

    public ContextAvailableListener(InjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedActivity injectedActivity = this.activity;
        if (injectedActivity.injected) {
            return;
        }
        // The flag is set before the component is built, so a repeat callback returns early.
        injectedActivity.injected = true;
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) injectedActivity.component();
        MfaActivity mfaActivity = (MfaActivity) injectedActivity;
        // Nothing to inject; only the component type is checked.
        entryPoint.getClass();
    }
}
