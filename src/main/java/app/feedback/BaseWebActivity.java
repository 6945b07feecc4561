/*
 * Base activity that gives its subclasses Hilt dependency injection through a single
 * ActivityComponentManager, created lazily. The constructor registers an InjectionListener in mode
 * 0. That listener fires once the context is available and injects through generatedComponent().
 * onCreate then links the manager's SavedStateHandleHolder to this activity, and onDestroy clears
 * it.
 */
package app.feedback;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseWebActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that, under double-checked locking, a manager published by one thread is seen
     * fully built by every other thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    /**
     * Stays null unless the application holds a generated component, and onDestroy relies on that
     * null.
     */
    public SavedStateHandleHolder contextHolder;
    /**
     * InjectionListener sets this so injection runs at most once per instance.
     */
    public boolean injected;

    public BaseWebActivity() {
        this.lock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before onCreate dispatches
        // context availability.
        this.addOnContextAvailableListener(new InjectionListener(this, 0));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            final Object lock = this.lock;
            synchronized (lock) {
                // The second check under the lock stops two racing threads from each creating a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory, which still serves view models Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManagerHolder) {
            this.contextHolder = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet, so it is filled from this activity's
            // defaults.
            if (this.contextHolder.isInvalid()) {
                this.contextHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder contextHolder = this.contextHolder;
        if (contextHolder != null) {
            contextHolder.clear();
        }
    }
}
