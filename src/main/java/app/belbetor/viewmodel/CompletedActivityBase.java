package app.belbetor.viewmodel;

import app.synovex.ContextAvailableDispatcher;

import app.locale2.ActivityBase;

import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity;

/**
 * Injects once, when a context first becomes available. Only a BelbetorCompletedActivity may
 * extend this class.
 */
public abstract class CompletedActivityBase extends ActivityBase {
    public boolean injected = false;

    public CompletedActivityBase() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 1));
    }

    @Override
    public final void inject() {
        // The flag stops repeated context callbacks from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((CompletedInjector) generatedComponent()).injectCompleted((BelbetorCompletedActivity) this);
        }
    }
}
