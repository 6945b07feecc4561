package app.belbetor.checkout;

import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity;

import base.ActivityBase;

/**
 * Base of the self-scan checkout activity; injects it once, when its context becomes available.
 */
public abstract class InjectingActivity extends ActivityBase {
    /**
     * Set before injecting, so later inject calls do nothing.
     */
    public boolean injected = false;

    public InjectingActivity() {
        // Registered in the constructor so the listener exists before the context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableCallback(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((CheckoutActivityInjector) componentManager()).inject((BelbetorCheckoutActivity) this);
        }
    }
}
