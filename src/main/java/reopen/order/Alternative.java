package reopen.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

/**
 * Hilt base of CyreTorFragment (the name it extends; written in the shape of the tree's other fragment bases): the cast in injection means only CyreTorFragment may extend it.
 */
public abstract class Alternative extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;

    public final Object componentManagerLock = new Object();

    public volatile ComponentManager componentManager;
    public boolean contextInjected;
    public boolean injected = false;

    /** Implemented by the fragment component: fills in the fragment's injected members. */
    public interface Injector {
        void injectCyreTorFragment(CyreTorFragment fragment);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach unless an injected context was recorded.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Guards against injecting twice when both onAttach overloads fire.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((Injector) generatedComponent()).injectCyreTorFragment((CyreTorFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get the wrapped context, so they resolve against this fragment's component.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity fails here; these fragments must not be retained.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || ComponentManager.unwrapContext(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((Injector) generatedComponent()).injectCyreTorFragment((CyreTorFragment) this);
    }
}
