/*
 * Base bottom-sheet fragment that builds its dependency component lazily and injects the concrete
 * GarleTroOrderMenuFragment once on attach. Attaching creates a ComponentContextWrapper around the
 * host context, and getContext and onGetLayoutInflater expose that wrapper instead of the raw
 * context. generatedComponent creates the ComponentManager once under componentLock. Both onAttach
 * overloads cast the component to FragmentInjector. A subclass that is not a
 * GarleTroOrderMenuFragment makes the injection cast throw.
 */
package app.fragment2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import app.context.ContextCheck;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends ThemedBottomSheetFragment implements GeneratedComponentManager<Object> {
    /**
     * It is volatile so that the unlocked null check in generatedComponent sees a fully published
     * instance.
     */
    public volatile ComponentManager componentManagerInstance;
    public boolean hasBaseContext;
    public final Object componentLock;
    public boolean injectionDone;

    public ContextWrapperFactory.ComponentContextWrapper componentManager;

    public InjectableFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    /**
     * The wrapper is created only on the first call, so later attaches keep the original context;
     * hasBaseContext is captured at that same moment.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.hasBaseContext = ContextCheck.isBaseContext(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Before any attach both checks fail and null is returned; otherwise the wrapper is
        // created if needed and returned in place of the raw context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        } else {
            this.initComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a ComponentManager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ComponentManager(this);
                }
            }
        }
        return componentManagerInstance.getComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        // The flag keeps injection to a single run even when both onAttach overloads fire for the
        // same attach.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((FragmentInjector)this.generatedComponent()).injectFragment((GarleTroOrderMenuFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper wrapper = this.componentManager;
        // A previously created wrapper must belong to the same activity.
        boolean sameActivity;
        // For example, a wrapper built while attached to activity A, followed by onAttach(B),
        // makes sameActivity false, and checkState throws.
        if (wrapper != null && ComponentManager.activityOf(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            Object component = this.generatedComponent();
            InjectableFragment fragment = this;
            FragmentInjector injector = (FragmentInjector)component;
            injector.injectFragment((GarleTroOrderMenuFragment) fragment);
        }

    }
}
