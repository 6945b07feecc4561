package app.checkin.listeners;

import base.ActivityBase;

import nl.ah.appie.checkin.CheckInActivity;

public abstract class CheckInActivityBase extends ActivityBase {
    public boolean injected = false;

    public CheckInActivityBase() {
        // Registered in the constructor so injection happens before the first context is used.
        addOnContextAvailableListener(new ContextAvailableCallback(this));
    }

    // Injects the activity once, on the first available context.
    @Override // base.ActivityBase
    public final void inject() {
        // Later context callbacks return here, so injection runs at most once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CheckInRequestCallback) generatedComponent()).onCheckInRequested((CheckInActivity) this);
    }

    // The view models come from the application's view model component, as Hilt's activity factory hands them.
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
