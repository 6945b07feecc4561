/*
 * Injects the activity once its context is available. The constructor registers an
 * ActivityContextListener that calls inject, and inject hands the activity to the component's
 * VerificationResultListener2 at most once.
 */
package app.verification;

import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity;
import nl.ah.appie.profile.verification.VerificationActivity;

public abstract class VerificationWrapperActivity extends BaseEvteTroWrapperActivity {
    public boolean injected2;

    public VerificationWrapperActivity() {
        injected2 = false;
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected2) {
            // The flag is set before the call, so repeated context events skip the injection.
            injected2 = true;
            app.verification.VerificationResultListener2 listener = (app.verification.VerificationResultListener2) getComponent();
            listener.onVerificationResult((VerificationActivity) this);
        }
    }
}
