/*
 * Gives a fragment its dependency component and a context that wraps the host's, then injects it
 * on attach. The component manager is built lazily under componentLock, and the context wrapper on
 * the first attach or getContext call. Both onAttach variants share the injected flag, so the cast
 * to ZalbeBexFragment and the FlexPageInjector inject call run once per instance. Subclasses must
 * be ZalbeBexFragment, or that cast fails at attach.
 */
package app.rensatia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.internal.Preconditions;
import app.context.ContextCheck;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The flex page's hand-copied Hilt base (as app.richcontent.HiltAndroidXFragment is the rich content
 * page's): the fragment component, its context and the injection on first attach, through FlexPageInjector.
 */
public abstract class ActionRowFactory extends Fragment implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads and set before inject, so a second attach skips injection.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked: the second test under componentLock stops two threads that both saw null
        // from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.get3();
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.isHiltContext = ContextCheck.check(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, with no base context and no Hilt context recorded, this returns null as
        // Fragment does instead of wrapping null.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((FlexPageInjector) generatedComponent()).inject((ZalbeBexFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater's own context in a new wrapper, so views inflated through
        // it get the component context.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to a new activity would keep the old wrapper, so the
        // check fails unless the wrapper unwraps to this activity.
        Preconditions.checkState(this.componentContext == null || ComponentManager.unwrapActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FlexPageInjector) generatedComponent()).inject((ZalbeBexFragment) this);
    }
}
