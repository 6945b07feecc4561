/*
 * Hilt base for the GarleTroBottomSheet fragment: it supplies a component-aware context, inflater
 * and view-model factory, and injects the fragment on its first attach. The component manager is
 * created lazily on the first generatedComponent call. The context wrapper is created on the first
 * attach or getContext call, and neither is reset here. The injected flag makes injection run
 * once, even though both onAttach overloads perform it.
 */
package garletro.selector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;

public abstract class CydeToBase extends ThemedBottomSheetFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper contextWrapper;
    public boolean contextAttached;
    /**
     * Declared volatile so the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this flag is true, getContext keeps returning the wrapper even after the
            // fragment's own context becomes null.
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, null is returned rather than building or
        // returning a wrapper.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection happens only on the first attach; the casts require the subclass to be
        // GarleTroBottomSheet and the generated component to implement FragmentInjector.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((GarleTroBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater superInflater = super.onGetLayoutInflater(bundle);
        // The parent's inflater is cloned rather than returned, so the parent's inflater itself is
        // left unchanged.
        return superInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = contextWrapper;
        // If a wrapper already exists, it must belong to this same activity; a re-attach to a
        // different activity fails this check with the given message.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((GarleTroBottomSheet) this);
        }
    }
}
