/*
 * Base activity that registers its own injection listener when it is constructed and lazily
 * creates a single ActivityComponentManager under a lock. It also ties a SavedStateHandleHolder to
 * the activity's lifetime. onCreate fetches that holder only when the application holds a
 * generated component manager, and fills in creation extras if the holder is invalid. onDestroy
 * clears the holder.
 */
package recipebuilder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHolder;
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registering in the constructor makes injection run inside super.onCreate, before the
        // holder setup that follows it.
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field keeps the manager to a single instance per
        // activity, even when the first calls run concurrently.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHolder = holder;
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate skipped setup because the application is not a
        // component holder, so clear is called only when the holder was set.
        SavedStateHandleHolder creationExtrasHolder = this.savedStateHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
