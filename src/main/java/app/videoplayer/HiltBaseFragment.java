/*
 * Dialog fragment base that supplies a Hilt component and a wrapped context. ensureInjector lazily
 * wraps the host context; getContext returns that wrapper, and both onAttach overloads create it.
 * generatedComponent lazily builds a ComponentManager under a lock and returns its component. The
 * Activity overload of onAttach also checks that the activity matches the one already wrapped. The
 * default view model factory is routed through Hilt's fragment factory.
 */
package app.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    public ContextWrapperFactory.ComponentContextWrapper componentManager;
    /**
     * Holds the Hilt flag read in ensureInjector. When it is true, getContext keeps returning the
     * wrapper even after the host context becomes null.
     */
    public boolean contextChecked;
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully published
     * ComponentManager.
     */
    public volatile ComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        } else {
            this.ensureInjector();
            return this.componentManager;
        }
    }

    public final void ensureInjector() {
        // Runs its body once; after that the wrapper keeps the first host context, even if
        // super.getContext later returns another.
        if (this.componentManager == null) {
            this.componentManager = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips the lock once the manager exists, and the inner test stops two
        // threads from each creating a ComponentManager.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }

        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory
                = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureInjector();
        // The flag makes this step run once, even though both onAttach overloads reach it.
        if (!this.injected) {
            this.injected = true;
            // Only the component and the fragment type are checked; nothing is injected here.
            HiltEntryPoint entryPoint = (HiltEntryPoint) this.generatedComponent();
            VideoPlayerDialog dialog = (VideoPlayerDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        // Before the first attach there is no wrapper to compare, so the check passes. After that,
        // the activity held by the wrapper must be the one passed in.
        if (this.componentManager != null) {
            Object wrapper = this.componentManager;
            sameActivity = ComponentManager.activityOf((ContextWrapperFactory.ComponentContextWrapper) wrapper) == activity;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureInjector();
        if (!this.injected) {
            this.injected = true;
            HiltEntryPoint entryPoint = (HiltEntryPoint) this.generatedComponent();
            VideoPlayerDialog dialog = (VideoPlayerDialog) this;
            entryPoint.getClass();
        }
    }
}
