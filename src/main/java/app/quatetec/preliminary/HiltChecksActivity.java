/*
 * Abstract FragmentActivity base that owns the Hilt activity component and the saved-state holder
 * used for its view models. The constructor registers a ChecksActivityInjector, which later reads
 * getComponent() and the injected flag. getComponentManager() lazily creates one
 * ActivityComponentManager under componentLock, and getComponent(), generatedComponent() and
 * componentManager() all go through it. onCreate takes the SavedStateHandleHolder when the
 * application is itself a component holder, and onDestroy clears it.
 */
package app.quatetec.preliminary;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltChecksActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Set only under componentLock; volatile so the unlocked first check in getComponentManager()
     * sees a fully built manager.
     */
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock;
    public boolean injected;
    public SavedStateHandleHolder savedState;

    public HiltChecksActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Added in the constructor so the listener is registered before the context becomes
        // available.
        addOnContextAvailableListener(new ChecksActivityInjector(this));
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.activityComponent == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.activityComponent == null) {
                    this.activityComponent = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponent;
    }

    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder createExtrasHolder = getComponentManager().getSavedStateHandleHolder();
            this.savedState = createExtrasHolder;
            // Only a holder reporting itself invalid is handed the default view-model creation
            // extras.
            if (createExtrasHolder.isInvalid()) {
                this.savedState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder createExtrasHolder = this.savedState;
        // savedState stays null when onCreate skipped the holder because the application is not a
        // component holder.
        if (createExtrasHolder != null) {
            createExtrasHolder.clear();
        }
    }
}
