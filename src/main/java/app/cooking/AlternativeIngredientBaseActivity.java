/*
 * Base activity that builds one component manager lazily and injects itself once a context is
 * available. The constructor registers AlternativeIngredientContextListener, which calls
 * generatedComponent. onCreate fetches the SavedStateHandleHolder only when the application is
 * itself a GeneratedComponentManager, and onDestroy clears whichever holder was stored.
 */
package app.cooking;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class AlternativeIngredientBaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AlternativeIngredientBaseActivity() {
        // Registered in the constructor so that injection runs as soon as a context is available.
        addOnContextAvailableListener(new AlternativeIngredientContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check under the lock stops two threads that both saw null from
                // each creating a manager; the volatile field makes the assigned reference visible
                // to other threads.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public SavedStateHandleHolder viewModelComponent;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder viewModelComponent = this.viewModelComponent;
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.viewModelComponent = holder;
            // Extras are set only when the holder reports invalid; otherwise the holder is left
            // unchanged.
            if (holder.isInvalid()) {
                this.viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
