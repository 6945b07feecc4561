/*
 * Base activity that wires itself into a Hilt-generated component. The constructor registers an
 * InjectionListener, which requests the generated component once the context is available. That
 * request lazily builds the ActivityComponentManager that componentManager(), generatedComponent()
 * and onCreate share. onCreate may hand the default view-model creation extras to the
 * SavedStateHandleHolder, and onDestroy clears that holder.
 */
package app.cooking.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder extrasHolder;
    /**
     * volatile so that the double-checked null test in getComponentManager sees a fully built
     * manager created on another thread.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by InjectionListener so that its work runs once per instance.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public InjectableActivity() {
        addOnContextAvailableListener(new InjectionListener(this));
    }

    // Creates the component manager lazily with double-checked locking.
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

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory with Hilt's activity factory, so view models
        // requested without an explicit factory are built through the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are stored only when the application implements GeneratedComponentManagerHolder and the holder reports
        // it needs them; otherwise extrasHolder may stay null.
        if ((getApplication() instanceof GeneratedComponentManagerHolder) && (this.extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder creationExtrasHolder = this.extrasHolder;
        // Runs after super.onDestroy, and only if onCreate assigned a holder.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
