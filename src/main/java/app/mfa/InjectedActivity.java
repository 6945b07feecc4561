/*
 * Activity base that connects Hilt to the activity lifecycle. The constructor registers a
 * ContextAvailableListener so the injection step runs once a context exists. The component comes
 * from a lazily built ActivityComponentManager shared by that listener, component() and onCreate.
 * onCreate keeps the manager's SavedStateHandleHolder, and onDestroy clears it.
 */
package app.mfa;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import app.components.ComponentHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectedActivity extends BaseActivity implements ComponentHolder {

    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder creationExtrasHolder = null;

    public InjectedActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field: at most one manager is built even if two
        // threads ask for it at once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object component() {
        return getComponentManager().component();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a ComponentHolder the holder stays null, and onDestroy then
        // skips clearing.
        if (getApplication() instanceof ComponentHolder) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.creationExtrasHolder = holder;
            // Creation extras are given only to an invalid holder; a valid one keeps its current
            // state.
            if (holder.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.creationExtrasHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
