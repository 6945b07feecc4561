/*
 * Activity base that injects itself once, as soon as a context becomes available. It also routes
 * default view-model creation through Hilt's activity factory.
 */
package app.merge;

import androidx.lifecycle.ViewModelProvider;

import app.locale2.ActivityBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.ah.appie.merge.order.MergeOrderActivity;

public abstract class BaseActivity extends ActivityBase {
    /**
     * Keeps inject idempotent if the context-available listener or another caller runs it more
     * than once.
     */
    public boolean injected;

    public BaseActivity() {
        this.injected = false;
        // Registered in the constructor so it fires before any later lifecycle step needs injected
        // state.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void inject() {
        // The cast to MergeOrderActivity throws unless the concrete class is that activity.
        if (!this.injected) {
            this.injected = true;
            ActivityComponent component = (ActivityComponent) generatedComponent();
            MergeOrderActivity activity = (MergeOrderActivity) this;
            component.getClass();
        }
    }
}
