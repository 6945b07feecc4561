/*
 * Base fragment that attaches a Hilt-generated component: a lazily built ComponentManager supplies
 * it, a ComponentContextWrapper wraps the host context, and injectOnce injects the fragment as a
 * ComposeScreenFragment through FragmentInjectorLegacy. Both onAttach overloads call super, build
 * the wrapper, then inject. injectOnce, getContext, both onAttach overloads and
 * onGetLayoutInflater are not final, so a subclass can replace them, and an override of injectOnce
 * is what these onAttach methods end up calling.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LegacyInjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile for the double-checked locking in generatedComponent, so the unlocked read only
     * sees a fully constructed holder.
     */
    public volatile ComponentManager componentHolder;
    public ComponentContextWrapper contextWrapper;
    public boolean contextChecked;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentManager(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    public final void initContextWrapper() {
        // Built once per instance; it needs the host context from super.onAttach, and until then
        // base is null.
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = new ComponentContextWrapper(base, this);
            contextChecked = ContextCheck.isValid(super.getContext());
        }
    }

    /** Injects this fragment only once. */
    public void injectOnce() {
        // The flag is set before the inject call, so a second attach skips injection and a failing
        // inject is not retried.
        if (!injected) {
            injected = true;
            ((FragmentInjectorLegacy) generatedComponent()).injectFragment(((ComposeScreenFragment) this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before attach when no valid context was recorded; otherwise it creates
        // the wrapper if needed and returns it.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();

        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloned = super.onGetLayoutInflater(bundle);
        return cloned.cloneInContext(new ComponentContextWrapper(cloned, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when the existing wrapper unwraps to a different activity, which happens only if
        // this instance is attached to a new host.
        Preconditions.checkState(contextWrapper == null
                        || ComponentManager.unwrap(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
