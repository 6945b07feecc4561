/*
 * Activity base that builds its ActivityComponentManager lazily under a lock and registers a
 * listener that marks it injected once a context exists. When the application holds a component
 * manager, onCreate gives view-model creation extras to the manager's SavedStateHandleHolder, and
 * onDestroy clears that holder. Component lookups by the activity and by holder callers all go
 * through the same manager.
 */
package torteto;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AtpHiltActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    public AtpHiltActivity() {
        // Registered in the constructor, before any context exists, so ContextListener can run as
        // soon as the activity's context becomes available.
        addOnContextAvailableListener(new ContextListener(this));
    }

    /**
     * Same double-checked pattern as the fragment base: a volatile read first, then a second null
     * check under componentLock, so only one manager is ever built.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    // The holder's names for the same component and manager (the fragment's component manager reads them).
    @Override
    public final Object generatedComponent() {
        return getComponent();
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the default creation extras to a holder that still needs them.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            // The holder is kept in a field so onDestroy can clear the same instance; extras are
            // set only while the holder reports itself invalid.
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            if (holder.isInvalid())
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a GeneratedComponentManagerHolder, and then
        // nothing is cleared.
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        if (extrasHolder != null)
            extrasHolder.clear();
    }
}
