/*
 * Builds the fragment's dependency component lazily, wraps its context and layout inflater so
 * lookups go through that component, and injects the fragment on its first attach. Both onAttach
 * overloads share the injected flag, so whichever runs first does the injection and the other
 * skips it.
 */
package notificationsettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The hand-copied Hilt base of {@link PushNotificationSettingsFragment} (missing from the tree; written as the other
 * screens' Hilt bases are): the component context, the Hilt view-model factory, and one injection on the first attach.
 */
public abstract class SharedReadWriteViewablePerspectiveFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean componentContextInitialized;
    /**
     * Volatile so a manager created under the lock is seen by threads that skip the lock on the
     * fast path.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock, so two racing callers still create only one
                // ComponentManager.
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Created once; later attaches keep the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach, this returns null, unless the flag check set
        // componentContextInitialized, in which case the old wrapper stays returned.
        if (super.getContext() == null && !this.componentContextInitialized) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models with injected dependencies get them and others
        // fall back to the plain factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Set before injecting, so a repeated attach never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((PushNotificationSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned so views inflated for this fragment see the component context.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment kept across a new activity fails here, since its wrapper still points at the
        // old one.
        Preconditions.checkState(this.componentContext == null || ComponentManager.unwrap(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((PushNotificationSettingsFragment) this);
        }
    }
}
