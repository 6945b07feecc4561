package app.feedback;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.viewmodel.ActivityComponentManager;
import app.viewmodel.CreationExtrasHolder;

/**
 * Base activity that lazily builds its component manager and injects itself once its context
 * becomes available.
 */
public abstract class BaseWebActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public CreationExtrasHolder contextHolder;
    public boolean injected;

    public BaseWebActivity() {
        this.lock = new Object();
        this.injected = false;
        // Registering here, before any lifecycle callback, makes sure injection happens before
        // onCreate runs.
        this.addOnContextAvailableListener(new InjectionListener(this, 0));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking; the volatile field lets the first unlocked check see a fully
        // built manager.
        if (this.componentManager == null) {
            final Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object get3() {
        return this.getComponentManager().get3();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The extras holder is created only when the application supplies components; otherwise
        // contextHolder stays null.
        if (this.getApplication() instanceof GeneratedComponentManagerHolder) {
            this.contextHolder = this.getComponentManager().createExtrasHolder();
            if (this.contextHolder.hasExtras()) {
                this.contextHolder.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final CreationExtrasHolder contextHolder = this.contextHolder;
        // contextHolder is null when onCreate skipped creating it, so the extras are cleared only
        // if it exists.
        if (contextHolder != null) {
            contextHolder.extras = null;
        }
    }
}
