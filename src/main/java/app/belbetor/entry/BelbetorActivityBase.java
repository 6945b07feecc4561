package app.belbetor.entry;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.locale2.ActivityBase;

import nl.ah.appie.app.belbetor.BelbetorActivity;

/**
 * the self-scan screen's Hilt base: injects once, when a context first becomes
 * available, and makes its view models through the component's view model map.
 */
public abstract class BelbetorActivityBase extends ActivityBase {
    public boolean injected = false;

    public BelbetorActivityBase() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BelbetorActivityInjector) generatedComponent()).injectBelbetorActivity((BelbetorActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
