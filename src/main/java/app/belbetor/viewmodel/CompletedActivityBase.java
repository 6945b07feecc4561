package app.belbetor.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.locale2.ActivityBase;

import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity;

/**
 * Injects once, when a context first becomes available. Only a BelbetorCompletedActivity may
 * extend this class.
 */
public abstract class CompletedActivityBase extends ActivityBase {
    public boolean injected = false;

    public CompletedActivityBase() {
        // Built in place: the merged app.synovex.ContextAvailableDispatcher waits on its popup screen, which stands nowhere.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag stops repeated context callbacks from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((CompletedInjector) generatedComponent()).injectCompleted((BelbetorCompletedActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
