/*
 * Gives the bubbles activity its dependencies through Hilt: the component manager is made on first
 * demand, the context listener injects once through it, and onCreate and onDestroy set up and
 * clear the saved-state holder. View models come from Hilt's activity factory, which wraps the
 * activity's default factory.
 */
package bubbles;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity;

/**
 * Hilt base of the bubbles' story screen (BubblesActivity): lazily builds its component, injects the activity once
 * its context is available (BubblesInjector) and ties view-model creation extras to the activity.
 */
public abstract class BubblesFragment extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread reading it outside the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHolder;

    public BubblesFragment() {
        // The listener runs during super.onCreate, so the fields are filled before the rest of
        // onCreate runs.
        addOnContextAvailableListener(context -> {
            // The flag keeps injection to the first context-available event.
            if (!injected) {
                injected = true;
                ((BubblesInjector) generatedComponent()).injectBubblesActivity((BubblesActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked: the second null check under the lock stops two racing callers from
            // each building a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set up only when the application is a Hilt component holder; otherwise savedStateHolder
        // stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHolder = holder;
            // The default creation extras are handed over only while the holder reports itself
            // invalid.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the setup.
        if (this.savedStateHolder != null) {
            this.savedStateHolder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
