/*
 * Adds injection support to a fragment. A ComponentManager is created lazily, a context wrapper is
 * built around that component, and injection runs once. Both attach callbacks create the wrapper
 * and then inject, and getContext returns the wrapper.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.flow2.BaseFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injectionStarted = false;
    public ComponentContextWrapper componentContextWrapper;
    public boolean contextInitialized;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }

        return componentManager.getComponent();
    }

    public final void ensureContextWrapper() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = new ComponentContextWrapper(context, this);
            // Once this is true, getContext keeps returning the wrapper even after the base
            // context becomes null.
            boolean isValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            contextInitialized = isValid;
        }

    }

    public void injectIfNeeded() {
        if (!injectionStarted) {
            // Set before the injector runs, so a second call does not inject again. Both onAttach
            // overloads end here.
            injectionStarted = true;
            Object component = generatedComponent();
            ((FragmentInjector) component).injectFragment((FlutterEngineBaseFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the base context is missing and the flag is still false.
        // Otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            ensureContextWrapper();
            return componentContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new ComponentContextWrapper around the inflater and this fragment,
        // then clones the inflater into it.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = componentContextWrapper;
        boolean ok = false;
        if (wrapper != null) {
            // A wrapper left from an earlier attach must unwrap to this same activity; with no
            // wrapper yet, any activity passes. A mismatch makes checkState throw.
            Context unwrapped = ComponentManager.unwrapActivity(wrapper);
            if (unwrapped == activity) {
                ok = true;
            }
        } else {
            ok = true;
        }
        Preconditions.checkState(
            ok,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectIfNeeded();
    }
}
