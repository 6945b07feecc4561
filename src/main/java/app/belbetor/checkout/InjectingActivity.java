package app.belbetor.checkout;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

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
            ((CheckoutActivityInjector) generatedComponent()).inject((BelbetorCheckoutActivity) this);
        }
    }

    /** The shared view model comes from the component's view model map (ViewModelComponent). */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
